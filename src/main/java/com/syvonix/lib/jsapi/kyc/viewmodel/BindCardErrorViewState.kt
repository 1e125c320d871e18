/*
 * Sealed choice between showing an error dialog or a network-error toast.
 */
package com.syvonix.lib.jsapi.kyc.viewmodel

sealed class BindCardErrorViewState {

  object ErrorDialog : BindCardErrorViewState()

  object NetworkErrorToast: BindCardErrorViewState()

}
