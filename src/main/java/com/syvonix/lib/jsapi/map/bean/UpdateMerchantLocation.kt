/*
 * Builds an UpdateMerchantLocationRequest in two steps: wrap a LocationDTO with a GPS point into
 * MerchantDetailInfo, then place that in the retailer or agent slot.
 */
package com.syvonix.lib.jsapi.map.bean

fun LocationDTO.toMerchantDetailInfo(gpsInfo: GpsInfo): MerchantDetailInfo {
    val merchantDetailInfo= MerchantDetailInfo()
    merchantDetailInfo.gpsInfo = gpsInfo
    // Both slots hold the same LocationDTO object, so a change through one shows through the
    // other.
    merchantDetailInfo.locationEn = this
    merchantDetailInfo.locationAr = this
    return merchantDetailInfo
}

fun MerchantDetailInfo.toUpdateMerchantLocationRequest(isRetailer: Boolean = true): UpdateMerchantLocationRequest {
    val request = UpdateMerchantLocationRequest()
    if(isRetailer) {
        request.retailerInfo = this
    } else {
        request.agentInfo = this
    }
    return request
}
