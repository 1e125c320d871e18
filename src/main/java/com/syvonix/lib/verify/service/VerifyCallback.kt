/*
 * Adapts a lambda to IVerifyCallback, passing each verification result, null included, straight to
 * it; init does nothing.
 */
package com.syvonix.lib.verify.service

import android.content.Context
import com.syvonix.lib.verify.constant.VerifyCallbackBean

class VerifyCallback(val call: (VerifyCallbackBean?) -> Unit) : IVerifyCallback {
    override fun init(context: Context?) {

    }

    override fun onVerifyResult(verifyCallbackBean: VerifyCallbackBean?) {
        call.invoke(verifyCallbackBean)
    }
}
