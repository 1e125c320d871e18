/*
 * Wraps a map result lambda. sendResult logs the coordinates and forwards all four values, with
 * locationInfo defaulting to null.
 */
package com.syvonix.lib.jsapi.merchant.extension

import com.syvonix.util.LogUtil

class KybMapCall(
    private val callback: (Double?, Double?, String?, String?) -> Unit
) {
    fun sendResult(lat: Double?, lng: Double?, action: String?,
                   locationInfo: String? = null) {
        LogUtil.logDebug("bridgeCallback", "lat:$lat lng:$lng")
        callback.invoke(lat, lng, action, locationInfo)
    }
}
