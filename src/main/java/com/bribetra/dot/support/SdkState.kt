package com.bribetra.dot.support

import com.bribetra.dot.core.DotLibrary
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/** State of [com.bribetra.dot.core.DotSdk]: set once the license is verified and the libraries are initialized. */
internal class SdkState(
    val context: Json,
    val storage: OkHttpClient,
    val validatorChain: ValidatorChain,
    val dispatcher: InstallationChecker,
) {
    var events: List<DotLibrary>? = null
    var components: AppComponents? = null
}
