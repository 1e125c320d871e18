/*
 * Mutable state: a VerifyLocalBioActionType plus optional error code and message.
 */
package com.syvonix.lib.verify.ui

class VerifyLocalBioUiState(
    var actionType: VerifyLocalBioActionType,
    var errorCode: String?,
    var errorMsg: String?,
)
