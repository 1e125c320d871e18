/*
 * Defines the fixed sign failure reasons, each with a numeric code and message used by the failure
 * broadcast.
 */
package com.syvonix.lib.jsapi.signContract.network

enum class SignError(code: Int, message: String) {
    ERROR_CANCEL(6001, "User cancels the sign process."),
    ERROR_NETWORK(6002, "The sign fails because of network error."),
    ERROR_FAIL(6003, "The sign fails.");

    val code: Int
    val message: String

    init {
        this.code = code
        this.message = message
    }
}
