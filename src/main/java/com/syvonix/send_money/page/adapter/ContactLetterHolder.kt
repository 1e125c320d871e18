/*
 * Binds a letter-header row by showing the item's letter text.
 */
package com.syvonix.send_money.page.adapter

import com.syvonix.send_money.data.ContactItem
import com.syvonix.send_money.databinding.ItemContactLayoutLetterBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ContactLetterHolder(val binding: ItemContactLayoutLetterBinding) :
    BaseViewHolder(binding.root) {

    fun bind(data: ContactItem) {
        binding.letter.text = data.letter
    }

}
