/*
 * Matches mini apps by identifier and treats them as unchanged only when they are equal, so an
 * edited app with the same identifier is updated in place.
 */
package com.syvonix.home.view

import androidx.recyclerview.widget.DiffUtil
import com.syvonix.home.bean.data.MiniAppInfos

class MiniAppItemDiffCallback : DiffUtil.ItemCallback<MiniAppInfos>() {
    override fun areItemsTheSame(
        oldItem: MiniAppInfos,
        newItem: MiniAppInfos
    ): Boolean {
        return oldItem.identifier == newItem.identifier
    }

    override fun areContentsTheSame(
        oldItem: MiniAppInfos,
        newItem: MiniAppInfos
    ): Boolean {
        return oldItem == newItem
    }
}
