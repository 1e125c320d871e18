/*
 * Fixes the default order of notification tabs; MARKETING and OTP are not included.
 */
package com.syvonix.notification.bean

val defaultNotificationTabList = listOf(
    NotificationTab.ALL,
    NotificationTab.TRANSACTION,
    NotificationTab.PROMOTION,
    NotificationTab.MINI_APP,
    NotificationTab.OPERATION,
    NotificationTab.FRAUD
)
