/*
 * Outcomes of local bio verification: one success value, or one of four error kinds.
 */
package com.syvonix.lib.verify.ui

enum class VerifyLocalBioActionType {
    ACTION_VERIFY_LOCAL_BIO_SUCCESS,
    ACTION_VERIFY_LOCAL_BIO_ERROR,
    ACTION_VERIFY_LOCAL_BIO_ERROR_NETWORK,
    ACTION_VERIFY_LOCAL_BIO_ERROR_DIALOG,
    ACTION_VERIFY_LOCAL_BIO_ERROR_FROZEN
}
