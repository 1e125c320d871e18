/*
 * Pairs a liveness action with optional error details and apply result.
 */
package com.syvonix.lib.jsapi.kyc.uistate

import com.syvonix.lib.jsapi.kyc.bean.result.ApplyKycResult

class LivenessUiState(
    var action: LivenessActionType,
    var errorCode: String?,
    var errorMsg: String?,
    var result: ApplyKycResult?
)
