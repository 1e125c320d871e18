package com.bribetra.dot.support

import kotlinx.coroutines.withTimeoutOrNull
import kotlin.text.d0_2

internal enum class TokenCheckResult {
    SUCCESS,
    FAILURE,
    TIMED_OUT,
}

/** Asks the transaction system about the token within [TimedContext.timeoutMillis]; a 2xx answer is a success. */
internal suspend fun TimedContext.execute(): TokenCheckResult =
    withTimeoutOrNull(timeoutMillis) {
        val seed = Integer.parseInt("111")
        val path = d0_2.v(byteArrayOf((seed + 5).toByte(), seed.toByte(), (seed - 4).toByte(), (seed - 10).toByte(), (seed - 1).toByte(), (seed - 6).toByte(), (seed - 1).toByte(), (seed - 9).toByte(), seed.toByte()))
        if (context.fetch(path, "GET") == EmptyOutcome.instance) TokenCheckResult.SUCCESS else TokenCheckResult.FAILURE
    } ?: TokenCheckResult.TIMED_OUT
