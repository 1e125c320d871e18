/*
 * Mutable holder whose fields all default to false or null, so a bare instance reports no success.
 */
package com.syvonix.profile.bean.result

data class ResetPinState(
    var success: Boolean = false,
    var errorCode: String? = null,
    var errorMsg: String? = null,
    var securityId: String? = null,
    var publicKey: String? = null,
)
