package com.bribetra.dot.support

import com.bribetra.dot.core.license.License
import okhttp3.OkHttpClient

/** The session of an initialized [com.bribetra.dot.core.DotSdk]. */
class ClientContext internal constructor(
    val transactionCountingToken: String?,
    val httpClient: OkHttpClient,
    val license: License,
    val packageName: String,
)
