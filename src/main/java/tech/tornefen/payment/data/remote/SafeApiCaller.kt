/*
 * Runs a request on the given coroutine context, IO by default, and rethrows any Exception as
 * SdkNetworkException carrying the caught exception's message and cause.
 */
package tech.tornefen.payment.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import tech.tornefen.payment.exception.SdkNetworkException

import kotlin.coroutines.CoroutineContext

internal suspend fun <T> handledCall(
    context: CoroutineContext = Dispatchers.IO,
    request: suspend () -> T,
): T {
    return withContext(context) {
        try {
            request()
        } catch (e: Exception) {
            throw SdkNetworkException(e.message, e.cause)
        }
    }
}
