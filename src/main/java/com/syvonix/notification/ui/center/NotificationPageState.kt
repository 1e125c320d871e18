/*
 * Closed set of three states a notification page can display.
 */
package com.syvonix.notification.ui.center

sealed class NotificationPageState {
    object EmptyPage : NotificationPageState()
    object ErrorPage : NotificationPageState()
    object ListPage : NotificationPageState()
}
