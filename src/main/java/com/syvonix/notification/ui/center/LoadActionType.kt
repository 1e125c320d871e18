/*
 * Distinguishes the three ways a notification list load can be started.
 */
package com.syvonix.notification.ui.center

sealed class LoadActionType {
    object PullToRefresh : LoadActionType()
    object LoadMore : LoadActionType()
    object Init : LoadActionType()
}
