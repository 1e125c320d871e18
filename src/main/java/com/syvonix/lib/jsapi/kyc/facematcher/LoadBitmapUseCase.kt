/*
 * Holds Resources and a coroutine dispatcher, Dispatchers.IO by default, and declares no methods.
 */
package com.syvonix.lib.jsapi.kyc.facematcher

import android.content.res.Resources
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class LoadBitmapUseCase(
    private val resources: Resources,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

}
