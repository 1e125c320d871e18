/*
 * Three top-level outcomes, success, cancel or system error, used by VerifyMainUiState.
 */
package com.syvonix.lib.verify.ui

enum class VerifyMainAction {
    ACTION_VERIFY_SUCCESS,
    ACTION_VERIFY_CANCEL,
    ACTION_VERIFY_SYSTEM_ERROR
}
