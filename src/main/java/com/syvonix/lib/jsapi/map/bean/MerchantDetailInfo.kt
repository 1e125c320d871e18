/*
 * Pairs a GPS position with two address slots, locationAr and locationEn, all starting null.
 */
package com.syvonix.lib.jsapi.map.bean

class MerchantDetailInfo {
    var locationAr: LocationDTO? = null
    var locationEn: LocationDTO? = null
    var gpsInfo: GpsInfo? = null
}
