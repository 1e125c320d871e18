/*
 * Outcomes the main verify screen can report through VerifyMainUiState: success, cancel or system
 * error.
 */
package com.syvonix.kyc.etb.livenesss

enum class VerifyMainAction {
    ACTION_VERIFY_SUCCESS,
    ACTION_VERIFY_CANCEL,
    ACTION_VERIFY_SYSTEM_ERROR
}
