package com.syvonix.lib.jsapi.map.bean

import java.io.Serializable

/**
 * An agent's detail for its card on the map. A zero lat or lng means no position.
 */
class AgentDTO : Serializable {
    var merchantId: String? = null
    var merchantName: String? = null
    var logoUrl: String? = null
    var province: String? = null
    var city: String? = null
    var area: String? = null
    var address1: String? = null
    var lat: Double = 0.0
    var lng: Double = 0.0
}
