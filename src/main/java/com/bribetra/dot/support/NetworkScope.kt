/*
 * Pairs an OkHttpClient with a CoroutineScope in one value and has no behaviour.
 */
package com.bribetra.dot.support

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

internal class NetworkScope(
    val client: OkHttpClient,
    val scope: CoroutineScope,
)
