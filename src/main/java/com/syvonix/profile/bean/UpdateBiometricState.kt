/*
 * Outcome of a biometric update; error fields stay null unless set.
 */
package com.syvonix.profile.bean

data class UpdateBiometricState(
    var success: Boolean = false,
    var errorMsg: String? = null,
    var errorCode: String? = null
)
