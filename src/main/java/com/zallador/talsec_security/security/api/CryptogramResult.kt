package com.zallador.talsec_security.security.api

/** Outcome of a cryptogram request: the cryptogram, or the SDK's error text; a() gives either. */
sealed class CryptogramResult {
    abstract fun a(): String

    class Success(private val cryptogram: String) : CryptogramResult() {
        override fun a(): String = cryptogram
    }

    class Error(private val error: String) : CryptogramResult() {
        override fun a(): String = error
    }
}
