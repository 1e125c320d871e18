/*
 * Mutable PIN-change state that starts unsuccessful with every text field null.
 */
package com.syvonix.profile.bean.result

data class ChangePinState(
    var success: Boolean = false,
    var errorMsg: String? = null,
    var errorCode: String? = null,
    var securityId: String? = null,
    var publicKey: String? = null
)
