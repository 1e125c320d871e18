/*
 * Binds a section-title row whose title text comes from the item as a string resource id.
 */
package com.syvonix.send_money.page.adapter

import com.syvonix.send_money.data.ContactItem
import com.syvonix.send_money.databinding.ItemContactLayoutTitleBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ContactTitleHolder(val binding: ItemContactLayoutTitleBinding) :
    BaseViewHolder(binding.root) {

    fun bind(data: ContactItem) {
        // When position is null, the title keeps whatever text the view already had.
        data.position?.let {
            binding.title.text = binding.root.context.getString(it)
        }
    }

}
