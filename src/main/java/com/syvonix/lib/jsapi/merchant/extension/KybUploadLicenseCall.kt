/*
 * Wraps the license key callback. sendKey logs the key and passes it through unchanged.
 */
package com.syvonix.lib.jsapi.merchant.extension

import com.syvonix.util.LogUtil

class KybUploadLicenseCall(
    private val callback: (String?) -> Unit
) {
    fun sendKey(key: String?) {
        LogUtil.logDebug("bridgeCallback", "key:$key")
        callback.invoke(key)
    }
}
