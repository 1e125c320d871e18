/*
 * Mutable holder for one agent's address, location, GPS data, phone number and distance, with a
 * selection flag.
 */
package com.syvonix.lib.jsapi.map

import com.syvonix.lib.jsapi.map.bean.GpsInfo
import com.syvonix.lib.jsapi.map.bean.LocationDTO

class AgentDetailInfo {

    var address: String? = null //地址
    var location: LocationDTO? =null //位置信息
    var gps: GpsInfo? =null //位置信息
    var phone: String? =null //电话号码
    var distance: String? = null //距离
    var isSelected: Boolean = false
}
