/*
 * Immutable pair of optional VerifyMainAction and VerifyOnlineBioRpcResult, both defaulting to
 * null.
 */
package com.syvonix.lib.verify.ui

import com.syvonix.lib.verify.bean.result.VerifyOnlineBioRpcResult

class VerifyMainUiState(
    val action: VerifyMainAction? = null,
    val result: VerifyOnlineBioRpcResult? = null
)
