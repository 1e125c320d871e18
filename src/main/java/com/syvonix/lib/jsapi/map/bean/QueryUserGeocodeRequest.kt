package com.syvonix.lib.jsapi.map.bean

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

/**
 * The point whose address (country, province, city, street) the gateway looks up.
 */
class QueryUserGeocodeRequest(
    var latitude: Double,
    var longitude: Double
) : BaseRpcNetworkRequest()
