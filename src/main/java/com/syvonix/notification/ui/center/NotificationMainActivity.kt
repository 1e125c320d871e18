package com.syvonix.notification.ui.center

import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.deeplink.WalletRouter
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.lib.bizapi.bean.RouterConstant
import com.syvonix.lib.container.WalletH5
import com.syvonix.notification.bean.NotificationTab
import com.syvonix.notification.bean.NotificationUiModel
import com.syvonix.notification.bean.defaultNotificationTabList
import com.syvonix.notification.bean.request.ReadRpcRequest
import com.syvonix.notification.repository.NotificationRepository
import com.syvonix.push.R
import com.syvonix.push.databinding.NotificationActivityMainBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/**
 * 通知中心: one page per message category (all, transactions, promotions ...) for the personal or business role.
 * Opening a message marks it read on the server; the pages share which messages were marked.
 */
@Route(path = "/adw_notification/NotificationMainActivity")
@DeepLink(pageId = "notification", usecase = "list")
class NotificationMainActivity : BaseVBActivity<NotificationActivityMainBinding>() {
    private val repository = NotificationRepository(false)
    private lateinit var tabs: List<NotificationTab>

    /** Messages marked read in this visit, kept for the pages whose lists were loaded before. */
    val readItems = HashMap<NotificationUiModel, Boolean>()

    /** The categories the ALL page asks for. */
    lateinit var categoryList: List<String>

    override fun initView() {
        val targetType = runCatching {
            RouterConstant.Notification.TargetType.valueOf(intent.getStringExtra(RouterConstant.Notification.KEY_TARGET_TYPE)!!)
        }.getOrDefault(RouterConstant.Notification.TargetType.PERSONAL)
        // Business accounts have no mini-app messages
        tabs = defaultNotificationTabList.filter {
            targetType != RouterConstant.Notification.TargetType.BUSINESS || it != NotificationTab.MINI_APP
        }
        categoryList = tabs.filter { it != NotificationTab.ALL }.map { it.name }
        binding.toolBar.setTitle(getString(R.string.notification_center_title))
        binding.toolBar.setStartAction { onBackPressed() }
        binding.vpNotification.adapter = NotificationPagerAdapter(tabs, targetType, this)
        TabLayoutMediator(binding.tabLayout, binding.vpNotification) { tab, position ->
            tab.text = tabTitle(tabs[position])
        }.attach()
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        if (intent.getStringExtra(RouterConstant.Notification.KEY_BACK_TO_HOME) == "true") {
            ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
        }
        super.onBackPressed()
    }

    private fun tabTitle(tab: NotificationTab): String = getString(
        when (tab) {
            NotificationTab.TRANSACTION -> R.string.notification_transactions_title
            NotificationTab.PROMOTION, NotificationTab.MARKETING -> R.string.notification_promotion_title
            NotificationTab.MINI_APP -> R.string.notification_mini_app_title
            NotificationTab.OPERATION -> R.string.notification_operations_title
            NotificationTab.FRAUD -> R.string.notification_fraud_title
            else -> R.string.notification_tab_all
        }
    )

    /** Shows each tab's count of unread messages; null (a failed query) leaves the titles plain. */
    fun updateTabCounts(counts: HashMap<NotificationTab, Int>?) {
        for (i in tabs.indices) {
            val count = counts?.get(tabs[i]) ?: 0
            binding.tabLayout.getTabAt(i)?.text = if (count > 0) "${tabTitle(tabs[i])} ($count)" else tabTitle(tabs[i])
        }
    }

    private fun pages(): List<NotificationPagerFragment> =
        supportFragmentManager.fragments.filterIsInstance<NotificationPagerFragment>()

    fun onItemClick(item: NotificationUiModel) {
        if (!item.hasBeenViewed) {
            lifecycleScope.launch {
                val result = repository.read(ReadRpcRequest().apply { msgIdList = listOf(item.msgId) })
                if (result.isSuccess()) {
                    readItems[item] = true
                    pages().forEach { it.markRead() }
                }
            }
        }
        val url = item.detailTargetUrl
        if (!url.isNullOrEmpty()) {
            if (url.startsWith("http")) WalletH5.getInstance().openByUrl(url) else WalletRouter.getInstance().route(this, url)
        }
    }

    /** A message deleted on one page leaves the other pages too. */
    internal fun onItemRemoved(from: NotificationPagerFragment, item: NotificationUiModel) {
        pages().filter { it != from }.forEach { it.linkedRemove(item) }
    }
}
