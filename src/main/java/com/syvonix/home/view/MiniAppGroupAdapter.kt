/*
 * Binds each mini-app group to one MiniAppGroupsItemView, handing it the adapter's view-all and
 * app-click actions before the group's data.
 */
package com.syvonix.home.view

import com.syvonix.base.ext.applyBrandLayoutDirection
import com.syvonix.home.R
import com.syvonix.home.bean.data.MiniAppGroupItem
import com.syvonix.home.bean.data.MiniAppInfos
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MiniAppGroupAdapter(
    val viewAllAction: (() -> Unit)? = null,
    val itemClickAction: ((item: MiniAppInfos) -> Unit)? = null,
) : BaseQuickAdapter<MiniAppGroupItem, BaseViewHolder>(
    R.layout.mini_app_group_layout,
    ArrayList(),
) {
    /**
     * The actions are set before updateItem on every bind, so a recycled view always carries this
     * adapter's callbacks; a null action makes the matching click do nothing.
     */
    override fun convert(holder: BaseViewHolder, item: MiniAppGroupItem) {
        holder.itemView.applyBrandLayoutDirection()
        (holder.getView<MiniAppGroupsItemView>(R.id.groups_item_view)).apply {
            this.viewAllAction = this@MiniAppGroupAdapter.viewAllAction
            this.itemClickAction = this@MiniAppGroupAdapter.itemClickAction
            updateItem(item)
        }
    }
}
