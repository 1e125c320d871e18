package com.syvonix.lib.verify.constant

/**
 * Outcome of one verification method or of the whole flow, handed to the caller's callback.
 * Codes: 1000 success, 1001 failed, 1002 system error, 1003 cancelled, 1005 too many tries.
 */
class VerifyCallbackBean(
    @JvmField val success: Boolean,
    @JvmField val errorCode: String?,
    @JvmField val errorMessage: String?,
    @JvmField val response: String? = null
)
