/*
 * Holds one notification's fields, all nullable except hasBeenViewed; convertMarketingTabType
 * reports MARKETING as PROMOTION and passes every other tab type, including null, unchanged.
 */
package com.syvonix.notification.bean

data class NotificationUiModel(
    val id: String?,
    val title: String?,
    val content: String?,
    val dateTime: String?,
    val tabType: NotificationTab?,
    val hasBeenViewed: Boolean,
    val msgId: String?,
    val detailTargetUrl: String?,
) {
    fun convertMarketingTabType(): NotificationTab? {
        return if (tabType == NotificationTab.MARKETING) NotificationTab.PROMOTION else tabType
    }
}
