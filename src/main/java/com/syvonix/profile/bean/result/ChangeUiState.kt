/*
 * UI state for a change flow; only success and errorMsg can be reassigned, and isEmail defaults to
 * false.
 */
package com.syvonix.profile.bean.result

import java.util.ArrayList

data class ChangeUiState(
    var success: Boolean = false,
    var errorMsg: String? = null,
    val errorCode: String? = null,
    val securityId: String? = null,
    val verifyMethods: ArrayList<String>? = null,
    val isEmail:Boolean=false
)
