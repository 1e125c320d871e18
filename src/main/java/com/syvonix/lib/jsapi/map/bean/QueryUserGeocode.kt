/*
 * Conversion helpers between geocode types: one turns a GPS point into a geocode request, the
 * other copies a geocode response into a LocationDTO.
 */
package com.syvonix.lib.jsapi.map.bean

fun QueryUserGeocodeResponse.toLocationDTO(verifyStatus: Boolean? = null): LocationDTO {
    val locationDTO = LocationDTO()
    locationDTO.country = this.country
    locationDTO.province = this.province
    locationDTO.city = this.city
    // Area and nearestLandmark are not copied, so they stay null in the result.
    locationDTO.street = this.street
    locationDTO.verifyStatus = verifyStatus
    return locationDTO
}

fun GpsInfo.toQueryUserGeocodeRequest(): QueryUserGeocodeRequest {
    return QueryUserGeocodeRequest(latitude, longitude)
}
