/*
 * Vertical list of mini-app groups whose adapter opens either the aggregate page or a single mini
 * app. updateData makes the view visible, then replaces the groups through a diff only when the
 * incoming list differs from the adapter's. doEmptyOrError feeds a single placeholder group built
 * from string resources.
 */
package com.syvonix.home.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.home.R
import com.syvonix.home.bean.data.MiniAppGroupItem
import com.syvonix.home.bean.data.MiniAppInfos
import com.syvonix.home.page.services.ServiceActivity
import com.syvonix.lib.bizapi.event.SwitchRoleEvent
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.util.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus

class MiniAppGroupsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val logTag = "MiniAppGroupsItemView"
    val diffCallback = MiniAppGroupItemDiffCallback()
    init {
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(
            CommonRecycleViewDecorator(
                resources.getDimensionPixelOffset(R.dimen.dp_24)
            )
        )
        val groupAdapter = MiniAppGroupAdapter(
            { openAggregatePage(context) },
            { openMiniApp(it) })
        groupAdapter.setDiffCallback(diffCallback)
        adapter = groupAdapter
    }

    fun openAggregatePage(context: Context) {
        // A non-empty aggregate URL from the current user opens in the H5 container. A missing
        // user or an empty URL instead posts the services role switch and then starts
        // ServiceActivity, in that order.
        val aggregatePageUrl = UserInfoHelper.getCurrentUserBean()?.aggregatePageUrl
        if (!aggregatePageUrl.isNullOrEmpty()) {
            WalletH5.getInstance().openByUrl(aggregatePageUrl)
        } else {
            EventBus.getDefault()
                .post(SwitchRoleEvent("services"))
            val intent = Intent(context, ServiceActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun openMiniApp(item: MiniAppInfos) {
        WalletH5.getInstance().openAppById(item.identifier, null)
    }

    fun hasGroupsChanged(
        oldGroups: List<MiniAppGroupItem>,
        newGroups: List<MiniAppGroupItem>
    ): Boolean {
        // Compares by size first, then each position with equals.
        if (oldGroups.size != newGroups.size) return true
        oldGroups.forEachIndexed { index, group ->
            if (group != newGroups[index]){
                return true
            }
        }
        return false
    }

    private fun applyList(adapter: RecyclerView.Adapter<*>, groups: List<MiniAppGroupItem>) {
        (adapter as BaseQuickAdapter<MiniAppGroupItem, *>).setDiffNewData(groups.toMutableList())
    }

    fun doEmptyOrError() {
        updateData(
            listOf(
                MiniAppGroupItem(
                    groupName_en = context.getString(R.string.mini_app_group_featured_apps_en),
                    groupName_ar = context.getString(R.string.mini_app_group_featured_apps_ar)
                )
            )
        )
    }

    fun doLoading() {
        this@MiniAppGroupsView.visibility = VISIBLE
    }

    fun updateData(data: List<MiniAppGroupItem>) {
        // Visibility is set even when no update follows.
        this@MiniAppGroupsView.visibility = VISIBLE
        var adapter = this@MiniAppGroupsView.adapter
        if (adapter is MiniAppGroupAdapter && hasGroupsChanged(adapter.data, data)) {
            // post defers the diff to the view's message queue; the adapter and list captured here
            // are the ones applied.
            post { applyList(adapter, data) }
        } else LogUtil.logDebug(logTag, "no need update .")
    }
}
