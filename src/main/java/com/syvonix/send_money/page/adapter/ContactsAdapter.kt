/*
 * A contacts list that mixes three row kinds: letter headers, contact rows and section titles.
 * Each item's type field chooses the kind. The layout id 0 is passed to the base adapter because
 * onCreateDefViewHolder inflates its own binding for every known type. IStickyAdapter lets
 * sticky-header code tell header rows apart from contact rows, and only contact rows respond to
 * clicks.
 */
package com.syvonix.send_money.page.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.send_money.data.ContactItem
import com.syvonix.send_money.databinding.ItemContactLayoutBinding
import com.syvonix.send_money.databinding.ItemContactLayoutLetterBinding
import com.syvonix.send_money.databinding.ItemContactLayoutTitleBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ContactsAdapter(
    private val inviteClickListener: ((item: ContactItem)-> Unit)? = null,
    private val itemClickListener: ((item: ContactItem)-> Unit)? = null,
) : BaseQuickAdapter<ContactItem, BaseViewHolder>(0, null), IStickyAdapter {

    companion object {
        /**
         * These values must match ContactItem.type exactly, because getDefItemViewType returns
         * that field unchanged.
         */
        const val CONTACT_LAYOUT_LETTER_TYPE = 17 //字母View的type
        const val CONTACT_LAYOUT_TYPE = 18 //item View的type

        const val CONTACT_LAYOUT_TITLE_TYPE = 19 //title item View的type
    }


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = when(viewType){
            CONTACT_LAYOUT_LETTER_TYPE ->{
                val binding = ItemContactLayoutLetterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ContactLetterHolder(binding)
            }
            CONTACT_LAYOUT_TYPE ->{
                val binding = ItemContactLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ContactHolder(binding)
            }
            CONTACT_LAYOUT_TITLE_TYPE->{
                val binding = ItemContactLayoutTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ContactTitleHolder(binding)
            }
            else ->  super.onCreateDefViewHolder(parent, viewType)
        }
        return viewHolder
    }

    /**
     * Only letter rows answer true here, so sticky-header code can treat them as headers.
     */
    override fun isLetterViewType(viewType: Int): Boolean {
        return viewType == CONTACT_LAYOUT_LETTER_TYPE
    }
    override fun isTitleViewType(viewType: Int): Boolean{
        return viewType == CONTACT_LAYOUT_TITLE_TYPE
    }

    override fun convert(holder: BaseViewHolder, item: ContactItem) {
        // Direction is reapplied on every bind because holders are recycled between rows.
        holder.itemView.applyBrandLayoutDirection()
        if (holder is ContactHolder) {
            holder.bind(item)
            // Listeners are set again on each bind so that they capture the current item, not the
            // item the holder showed before.
            holder.itemView.setOnClickWithDelay {
                itemClickListener?.invoke(item)
            }
            holder.binding.ivInvite.setOnClickWithDelay {
                inviteClickListener?.invoke(item)
            }
        } else if (holder is ContactLetterHolder) {
            holder.bind(item)
        } else if (holder is ContactTitleHolder) {
            holder.bind(item)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        // For example, an item with type 17 gets a ContactLetterHolder, and one with type 18 gets
        // a ContactHolder.
        return data[position].type
    }
}
