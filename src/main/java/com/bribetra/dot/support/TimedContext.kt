/*
 * Groups an ApiClient and a dispatcher with timeoutMillis fixed at 2000.
 */
package com.bribetra.dot.support

import kotlinx.coroutines.CoroutineDispatcher

internal class TimedContext(
    val context: ApiClient,
    val dispatcher: CoroutineDispatcher,
) {
    val timeoutMillis: Long = 2000
}
