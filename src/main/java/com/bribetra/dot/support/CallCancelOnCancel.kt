/*
 * Adapts a cancellation callback so that, whatever cause it receives, including null, it cancels
 * the OkHttp call it holds.
 */
package com.bribetra.dot.support

import okhttp3.Call

class CallCancelOnCancel(@JvmField val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
