/*
 * Holds an OkHttpClient as a read-only property and adds no behavior.
 */
package com.bribetra.dot.support

import okhttp3.OkHttpClient

internal class ClientWrapper(
    val client: OkHttpClient
) {
}
