/*
 * Mutable result holder: success flag, error code, error message and QueryKycLevelResponse.
 */
package com.syvonix.lib.verify.ui

import com.syvonix.lib.verify.bean.result.QueryKycLevelResponse

class UserInfoUiState(
    var success: Boolean = false,
    var errorCode: String? = null,
    var errorMsg: String? = null,
    var result: QueryKycLevelResponse? = null
)
