/*
 * Carries one liveness verification outcome: its action type, optional error code and message, and
 * result.
 */
package com.syvonix.kyc.etb.livenesss

import com.syvonix.kyc.etb.bean.result.QueryKycInfoResult

class VerifyLivenessUiState(
    var action: VerifyLivenessActionType,
    var errorCode: String? = "",
    var errorMsg: String? = "",
    var result: QueryKycInfoResult? = null)
