package com.bribetra.dot.support

import kotlinx.coroutines.j0

internal class TimedContext(
    val context: ApiClient,
    val dispatcher: j0,
) {
    val timeoutMillis: Long = 2000
}
