/*
 * Wraps a generated recent-item layout binding so adapter code can reach its views; the holder's
 * item view is the binding root.
 */
package com.syvonix.send_money.page.adapter

import com.syvonix.send_money.databinding.ItemRecentLayoutBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecentHolder(val binding: ItemRecentLayoutBinding) :
    BaseViewHolder(binding.root) {
}
