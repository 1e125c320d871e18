/*
 * Resumes a suspended coroutine from an OkHttp Callback: failures resume with the IOException, and
 * responses resume with the Response plus a handler that cancels the call.
 */
package com.bribetra.dot.support

import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ErrorAwareCallback(
    @JvmField val continuation: CancellableContinuation<Response>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWith(Result.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        // If cancellation wins the race against this resume, CancelOnError cancels the call
        // instead of handing over the response.
        continuation.resume(response, CancelOnError(call))
    }

}
