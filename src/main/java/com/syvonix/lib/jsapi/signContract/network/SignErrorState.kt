/*
 * Holds which step failed, plus the server's error code and message.
 */
package com.syvonix.lib.jsapi.signContract.network

class SignErrorState(
    val type: String,
    val errorCode: String,
    val errorMsg: String
)
