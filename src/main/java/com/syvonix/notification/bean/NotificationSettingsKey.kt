/*
 * Notification setting categories, each with a sort value running 0 through 4.
 */
package com.syvonix.notification.bean

enum class NotificationSettingsKey(val sort: Int) {
    TRANSACTION(0),
    PROMOTION(1),
    MINI_APP(2),
    OPERATION(3),
    FRAUD(4)
}
