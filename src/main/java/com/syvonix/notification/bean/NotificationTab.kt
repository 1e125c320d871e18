/*
 * Notification tab kinds; NotificationUiModel maps MARKETING to PROMOTION.
 */
package com.syvonix.notification.bean

/**
 * 消息Tab
 */
enum class NotificationTab {
    ALL,
    TRANSACTION,
    MINI_APP,
    OPERATION,
    FRAUD,
    PROMOTION,
    MARKETING,
    OTP,
}
