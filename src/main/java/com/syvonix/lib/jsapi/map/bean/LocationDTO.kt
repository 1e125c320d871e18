/*
 * Serializable address record split from country down to street and landmark, plus a verifyStatus
 * flag; every field starts null.
 */
package com.syvonix.lib.jsapi.map.bean

import java.io.Serializable

class LocationDTO : Serializable {
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var area: String? = null
    var street: String? = null
    var nearestLandmark: String? = null
    var verifyStatus: Boolean? = null
}
