/*
 * Binds one contact row: the name, a direction-safe phone number, an avatar with a fallback
 * letter, and a marker for contacts linked to a user. If the item carries no contact, nothing in
 * the row is bound.
 */
package com.syvonix.send_money.page.adapter

import android.text.BidiFormatter
import android.text.Html
import androidx.core.view.isVisible
import com.syvonix.send_money.R
import com.syvonix.send_money.data.ContactItem
import com.syvonix.send_money.databinding.ItemContactLayoutBinding
import com.syvonix.send_money.utils.SortRule
import com.syvonix.send_money.view.bindContactAvatar
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ContactHolder(val binding: ItemContactLayoutBinding) : BaseViewHolder(binding.root) {

    fun bind(data: ContactItem) {
        data.contact?.run {
            binding.name.text = Html.fromHtml(name.orEmpty())
            // Html.fromHtml of an empty or null name yields empty text, so a placeholder string
            // replaces it.
            if (name.isNullOrEmpty()) {
                binding.name.text = binding.name.context.getText(R.string.no_name_set)
            }
            // unicodeWrap keeps the digits in order inside right-to-left layouts before the HTML
            // is parsed.
            binding.phone.text = Html.fromHtml(BidiFormatter.getInstance().unicodeWrap(number))
            binding.ivAvatar.bindContactAvatar(
                this.icon,
                this.localIcon,
                SortRule.getNameLetter(this.name),
                this.contactId
            )
            // The user icon is shown only when the contact has a non-empty userId.
            binding.userIcon.isVisible = this.userId.isNotEmpty()
        }
    }

}
