/*
 * Lists recent payees (NormalUser) with a merged name, phone number, avatar and a badge for
 * registered users. It forwards taps to an optional callback. The avatar's fallback letter is the
 * name's first character, upper-cased, but only if that character appears in
 * SortRule.indexLetters.
 */
package com.syvonix.send_money.page.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.utils.ktx.mergeNames
import com.syvonix.send_money.R
import com.syvonix.send_money.bean.result.NormalUser
import com.syvonix.send_money.databinding.ItemRecentLayoutBinding
import com.syvonix.send_money.utils.SortRule
import com.syvonix.send_money.view.bindContactAvatar
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Locale

class RecentAdapter(
    private val itemClickListener: ((item: NormalUser)-> Unit)? = null,
) : BaseQuickAdapter<NormalUser, RecentHolder>(R.layout.item_recent_layout, ArrayList()) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RecentHolder {
        // The row is inflated through view binding so that RecentHolder can reach its views
        // directly.
        val binding = ItemRecentLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return RecentHolder(binding)
    }

    override fun convert(holder: RecentHolder, item: NormalUser) {
        holder.itemView.applyBrandLayoutDirection()
        val name = item.firstName.mergeNames(item.secondName)
        holder.binding.name.text = name
        holder.binding.phone.text = item.phoneNumber

        // The letter stays empty when the merged name is null or empty.
        var letter = ""
        if (!name.isNullOrEmpty()) {
            // For example, "maria" gives "M", and "M" is kept only if SortRule.indexLetters
            // contains it; any other first character leaves the letter empty.
            val first = name.first().toString().uppercase(Locale.ROOT)
            //首字母不在索引字母表中时为空
            letter = if (SortRule.indexLetters.contains(first)) first else ""
        }
        // Recent payees have no local icon or contact id, so empty strings are passed for both.
        holder.binding.avatar.bindContactAvatar(
            item.avatarUrl,
            "",
            letter,
            ""
        )
        // The user badge is visible only for registered payees.
        holder.binding.user.isVisible = item.registered

        holder.itemView.setOnClickWithDelay {
            itemClickListener?.invoke(item)
        }
    }

}
