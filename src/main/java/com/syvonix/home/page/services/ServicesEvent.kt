/*
 * Services page events: a list load state, an error toast message, or the load-failure page
 * signal.
 */
package com.syvonix.home.page.services

sealed class ServicesEvent {
    sealed class LoadState : ServicesEvent() {
        object NotLoading : LoadState()
        object Refreshing : LoadState()
        object LoadingMore : LoadState()
    }

    data class ErrorToast(val msg: String) : ServicesEvent()
    object ShowLoadingFailedPage : ServicesEvent()
}
