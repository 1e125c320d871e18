/*
 * Tells DiffUtil when two mini-app groups are the same row, and whether their app lists still
 * match.
 */
package com.syvonix.home.view

import androidx.recyclerview.widget.DiffUtil
import com.syvonix.home.bean.data.MiniAppGroupItem
import com.syvonix.home.bean.data.MiniAppInfos

class MiniAppGroupItemDiffCallback : DiffUtil.ItemCallback<MiniAppGroupItem>() {

    override fun areItemsTheSame(
        oldItem: MiniAppGroupItem,
        newItem: MiniAppGroupItem
    ): Boolean {
        // Either name matching is enough: groups with equal English names but different Arabic
        // names still count as the same item.
        return oldItem.groupName_ar == newItem.groupName_ar ||
                oldItem.groupName_en == newItem.groupName_en
    }

    override fun areContentsTheSame(
        oldItem: MiniAppGroupItem,
        newItem: MiniAppGroupItem
    ): Boolean {
        return compareMiniApps(oldItem.miniApps, newItem.miniApps)
    }

    /**
     * Two nulls or the same instance are equal, and a single null is not. Otherwise sizes, then
     * each position, are compared with equals, so [a,b] against [b,a] differs.
     */
    fun compareMiniApps(old: List<MiniAppInfos>?, list: List<MiniAppInfos>?): Boolean {
        if (old == list) {
            return true
        }
        if (old == null || list == null) {
            return false
        }
        if (old.size != list.size) {
            return false
        }
        var theSame = true
        old.forEachIndexed { index, item ->
            if (item != list[index]) {
                theSame = false
            }
        }
        return theSame
    }
}
