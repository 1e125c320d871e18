/*
 * Mutable state pairing a liveness action with optional error code, message and
 * VerifyOnlineBioRpcResult.
 */
package com.syvonix.lib.verify.ui

import com.syvonix.lib.verify.bean.result.VerifyOnlineBioRpcResult

class VerifyLivenessUiState(
    var action: VerifyLivenessActionType,
    var errorCode: String?,
    var errorMsg: String?,
    var result: VerifyOnlineBioRpcResult?
)
