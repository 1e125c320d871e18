/*
 * Provides the corner points of a rectangular area and checks locations against it. Each corner is
 * resolved once, on first use, from the "iraq_area_points" JSON config, with a hard-coded fallback
 * per coordinate. The result is then cached in the companion for the life of the process.
 * isWithinIraq compares a location against the two cached corners; the permission check is
 * separate from this.
 */
package com.syvonix.lib.jsapi.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.syvonix.lib.jsapi.map.IraqPoint
import com.syvonix.service.WalletService
import com.google.android.gms.maps.model.LatLng

class QiLocationHelper {

    companion object {

        fun getNorthEastPoint(): LatLng {
            return northEastBounds.value
        }
        fun getSouthWestPoint(): LatLng {
            return southWestBounds.value
        }
        /**
         * lazy makes the first caller pay for the config read; later config changes are not picked
         * up.
         */
        private val southWestBounds = lazy {
            computeSouthWestPoint()
        }
        private val northEastBounds= lazy {
            computeNorthEastPoint()
        }

        private fun computeNorthEastPoint(): LatLng {
           return resolveBoundPoint(IraqPoint.NorthEast)
        }

        private fun computeSouthWestPoint(): LatLng {
            return resolveBoundPoint(IraqPoint.SouthWest)
        }

        fun resolveBoundPoint(point: IraqPoint): LatLng {
            val defaultValue = when(point){
                IraqPoint.SouthWest->{
                    LatLng(29.0633, 38.7765)
                }
                else->{
                    LatLng(37.3787, 48.7002)
                }
            }
            val config = WalletService.getJsonConfig("iraq_area_points")
            val latValue = if (point == IraqPoint.SouthWest)"southWestLat" else "northEastLat"
            val lngValue = if (point == IraqPoint.SouthWest)"southWestLng" else "northEastLng"
            // A missing config or a failed lookup falls back to the default for that one
            // coordinate only.
            val lat = runCatching {
                if (config != null) config.getDouble(latValue) else defaultValue.latitude
            }.getOrDefault(defaultValue.latitude)

            val lng = runCatching {
                if (config != null) config.getDouble(lngValue) else defaultValue.longitude
            }.getOrDefault(defaultValue.longitude)
            // Out-of-range values are replaced one coordinate at a time: a config latitude of 95.0
            // with a valid longitude yields the default latitude and the configured longitude.
            val fixPoint = LatLng(
                if (!isValidLatitude(lat)) defaultValue.latitude else lat,
                if (!isValidLongitude(lng)) defaultValue.longitude else lng
            )
            return fixPoint
        }

        /**
         * True if either fine or coarse location is granted.
         */
        fun hasLocationPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
        }

        fun isValidLatitude(lat: Double): Boolean =lat in -90.0..90.0

        fun isValidLongitude(lng: Double): Boolean =lng in -180.0..180.0

        fun isWithinIraq(location: LatLng): Boolean {
            val min = getSouthWestPoint()
            val max = getNorthEastPoint()
            // Both ranges are inclusive; if the south-west value exceeds the north-east one on an
            // axis, that range is empty and the result is always false.
            return location.latitude in min.latitude..max.latitude
                    && location.longitude in min.longitude..max.longitude
        }
    }
}
