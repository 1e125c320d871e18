/*
 * Events from the notification center: an item was removed, loading started or stopped, and a
 * failure message to show as a toast.
 */
package com.syvonix.notification.ui.center

import com.syvonix.notification.bean.NotificationUiModel

sealed class NotificationEvent {

    data class ItemRemovedSuccessful(val item: NotificationUiModel) : NotificationEvent()

    sealed class LoadState : NotificationEvent() {
        object Loading : LoadState()
        object NotLoading : LoadState()
    }

    data class FailedToast(val msg: String) : NotificationEvent()
}
