/*
 * Cancels the wrapped OkHttp call whenever invoked, ignoring the nullable cause.
 */
package com.bribetra.dot.support

internal class CallCanceller(
    private val call: okhttp3.Call
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) = call.cancel()
}
