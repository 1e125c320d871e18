/*
 * RPC result carrying a geocoded address; fastjson fills each field from the JSON key named in its
 * JSONField annotation, and a missing key leaves that field null.
 */
package com.syvonix.lib.jsapi.map.bean

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.fastjson.annotation.JSONField

class QueryUserGeocodeResponse : BaseRpcNetworkResult() {
    @JSONField(name = "city")
    var city: String? = null

    @JSONField(name = "country")
    var country: String? = null

    /**
     * Neither this field nor formattedAddress is read by toLocationDTO.
     */
    @JSONField(name = "countryShortName")
    var countryShortName: String? = null

    @JSONField(name = "formattedAddress")
    var formattedAddress: String? = null

    @JSONField(name = "province")
    var province: String? = null

    @JSONField(name = "street")
    var street: String? = null
}
