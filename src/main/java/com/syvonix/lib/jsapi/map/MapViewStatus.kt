/*
 * Map screen states: a drag result carrying geocode and GPS data, or a successful update.
 */
package com.syvonix.lib.jsapi.map

import com.syvonix.lib.jsapi.map.bean.GpsInfo
import com.syvonix.lib.jsapi.map.bean.QueryUserGeocodeResponse

sealed class MapViewStatus {
    class ByDragMap(val geoInfo: QueryUserGeocodeResponse, val gps: GpsInfo) : MapViewStatus()
    object UpdateSuccess : MapViewStatus()
}
