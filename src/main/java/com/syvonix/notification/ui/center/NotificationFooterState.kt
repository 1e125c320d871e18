/*
 * Footer states for the list: end reached, more available, or none.
 */
package com.syvonix.notification.ui.center

internal sealed class NotificationFooterState {
    object End : NotificationFooterState()
    object ShowMore : NotificationFooterState()
    object None : NotificationFooterState()
}
