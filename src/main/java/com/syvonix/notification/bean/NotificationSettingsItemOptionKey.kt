/*
 * Delivery channels that a notification setting can have switched on.
 */
package com.syvonix.notification.bean

enum class NotificationSettingsItemOptionKey {
    SMS,
    MAIL,
    PUSH,
    LETTER
}
