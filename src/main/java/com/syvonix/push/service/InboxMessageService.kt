package com.syvonix.push.service

import android.content.Context
import com.syvonix.lib.bizapi.bean.NetworkWrapResult
import com.syvonix.lib.bizapi.bean.RouterConstant
import com.syvonix.lib.bizapi.service.IInboxMessageService
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.notification.bean.defaultNotificationTabList
import com.syvonix.notification.bean.NotificationTab
import com.syvonix.notification.bean.response.AMCSNotificationTab
import com.syvonix.push.bean.request.LetterQueryRpcRequest
import com.syvonix.push.bean.result.LetterQueryRpcResult
import com.syvonix.push.repository.InboxMessageRepository
import com.syvonix.service.WalletService
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Route(path = "/adw_push/InboxMessageService")
class InboxMessageService : IInboxMessageService {
    private val tag = "InboxMessageService"

    private val repository by lazy { createRepository() }

    override fun init(context: Context?) {
    }

    override suspend fun checkInboxMessage(target: RouterConstant.Notification.TargetType): NetworkWrapResult<Int> {
        LogUtil.logDebug(tag, "checkInboxMessage: ")
        // Tabs are resolved from config inside withContext before the request is built.
        val tabs = withContext(Dispatchers.IO) {
            getTabs(target)
        }
        // Only the new-message count is read, so a single-item first page is requested.
        val request = LetterQueryRpcRequest().apply {
            onlyNewMessageCount = true
            statusList = listOf("I")
            pageSize = 1
            pageNum = 1
            // Categories are the tab enum names: tabs [PROMOTION] send [PROMOTION, MARKETING];
            // [PROMOTION, MARKETING] is sent unchanged.
            val result = mutableListOf<String>()
            for (tab in tabs) {
                result.add(tab.name)
            }
            // PROMOTION messages are also counted under the MARKETING category
            msgCategory = if (result.contains("PROMOTION") && !result.contains("MARKETING")) {
                result.plus("MARKETING")
            } else {
                result
            }
            this.targetType = target.rawValue
        }
        val response = repository.queryInboxList(request)
        // Stays 0 on failure; the returned exception flag lets callers tell that apart from zero
        // new messages.
        var newSize = 0
        if (response.isSuccess()) {
            newSize = (response.data as LetterQueryRpcResult).newSize
        }
        val rpcException = response.isRpcException()
        LogUtil.logDebug(tag, "checkInboxMessage: over $newSize ")
        return NetworkWrapResult(rpcException, newSize)
    }

    /**
     * Uses the config tabs for the target when notification_category_display is set, otherwise the
     * defaults without ALL.
     */
    private fun getTabs(targetType: RouterConstant.Notification.TargetType): List<NotificationTab> {
        val configTabs: List<NotificationTab> = defaultNotificationTabList.stream().filter {
            it != NotificationTab.ALL
        }.collect(Collectors.toList())
        try {
            val notification_category_display =
                WalletService.getJsonConfig("notification_category_display")?.toString()
            if (notification_category_display != null) {
                val notificationTab = Gson().fromJson(
                    notification_category_display,
                    AMCSNotificationTab::class.java
                )
                val details = if (targetType.isBusiness()) {
                    notificationTab.business
                } else {
                    notificationTab.personal
                } ?: emptyList()
                val collect = details.stream().map {
                    // A null or unknown rawValue throws here, and the catch falls back to the
                    // defaults.
                    return@map NotificationTab.valueOf(it.rawValue!!)
                }.collect(Collectors.toList())
                return collect.filterTabs(targetType)
            }
            configTabs.filterTabs(targetType)
        } catch (e: Exception) {
            // Failures are recorded, then swallowed.
            MonitorWrapperUtil.recordExceptionMap("notification_getConfigTabs_exception", e, null)
            e.printStackTrace()
        }
        return configTabs.filterTabs(targetType)
    }

    /**
     * Business targets lose MINI_APP; other targets get the list unchanged.
     */
    private fun List<NotificationTab>.filterTabs(targetType: RouterConstant.Notification.TargetType): List<NotificationTab> {
        var list: List<NotificationTab> = this
        if (targetType.isBusiness()) {
            list = list.stream().filter {
                it != NotificationTab.MINI_APP
            }.collect(Collectors.toList())
        }
        return list
    }

    private fun RouterConstant.Notification.TargetType.isBusiness(): Boolean {
        return this == RouterConstant.Notification.TargetType.BUSINESS
    }

    private fun createRepository(): InboxMessageRepository {
        return InboxMessageRepository()
    }
}
