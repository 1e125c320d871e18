/*
 * Shows a Google map centred on one point with a custom marker and, when the intent has one, an
 * address line. getMapAsync delivers the map to onMapReady. onMapReady stores the map, applies the
 * style and minimum zoom, then calls loadLocation, which reads coordinates from the intent or a
 * configured default, places the marker and moves the camera. loadLocation also runs from
 * initData. If that happens before the map is ready, the calls through the null map do nothing,
 * and the ready callback repeats the work.
 */
package com.syvonix.lib.jsapi.map

import android.annotation.SuppressLint
import android.content.Context
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.ActivityKybViewMapBinding
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.util.LanguageHelper
import com.syvonix.util.LogUtil
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.hjq.language.MultiLanguages

class KybMapViewActivity : BaseVBActivity<ActivityKybViewMapBinding>(), OnMapReadyCallback {
    private var map: GoogleMap? = null
    private var marker: Marker? = null
    private var lat: Double = 33.21
    private var lng: Double = 44.22
    private val language: String = LanguageHelper.getLanguageCode()

    private fun configureMap(googleMap: GoogleMap) {
        // Zoom 9 is the floor; moveCameraTo asks for 12, which is above it, so the camera request
        // is not clamped.
        googleMap.setMinZoomPreference(9.0F)
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json))
    }

    private fun loadLocation() {
        // A missing extra reads as 0.0, which the check below treats as no coordinate.
        lat = intent.getDoubleExtra("lat", 0.0)
        lng = intent.getDoubleExtra("lng", 0.0)

        // Fall back to the configured default location when no coordinates were passed
        if (lat == 0.0 || lng == 0.0) {
            val mapAgentDefaultLocationJson = WalletService.getJsonConfig("map_agent_default_location")
            // If either coordinate is 0.0, both are replaced. For example, lat 33.3 with no lng
            // gives the config Lat and Lng. A missing config, a missing key or an unreadable value
            // falls back to 33.21 and 44.22 through runCatching.
            lat = kotlin.runCatching { mapAgentDefaultLocationJson?.getDouble("Lat")
                ?: 33.21 }.getOrDefault(33.21)
            lng = kotlin.runCatching { mapAgentDefaultLocationJson?.getDouble("Lng")
                ?: 44.22 }.getOrDefault(44.22)
        }

        // Both calls only reach a map that onMapReady has already set.
        addCustomMarker(lat, lng)
        moveCameraTo(lat, lng)

        intent.getStringExtra("address")?.let {
            binding.positionDetail.text = it
        }
    }

    /**
     * initData ignores the result and calls this only for the log and monitor event;
     * addCustomMarker uses the result to skip drawing.
     */
    private fun checkPlayServices(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
        return if (resultCode != ConnectionResult.SUCCESS) {
            MonitorWrapperUtil.recordEvent("GoogleServiceUnavailable", "GoogleMap")
            LogUtil.logDebug("GoogleApiAvailability", "code $resultCode")
            false
        } else {
            LogUtil.logDebug("GoogleApiAvailability", "google service success")
            true
        }
    }

    private fun moveCameraTo(lat: Double, lng: Double) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 12.0F))
    }

    override fun applySkinStatusBar() {
        applySecondaryStatusBar()
    }

    override fun initData() {
        checkPlayServices()
        loadLocation()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // The non-null cast throws if the map id does not resolve to a SupportMapFragment.
        val supportMapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        supportMapFragment.getMapAsync(this)
    }

    fun addCustomMarker(lat: Double, lng: Double) {
        val playServicesOk = checkPlayServices()
        if (!playServicesOk) {
            return
        }
        // Removing the previous marker keeps a single marker when loadLocation runs more than
        // once.
        marker?.remove()
        val customMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_maker_click)
        val markerOptions = MarkerOptions()
            .position(LatLng(lat, lng))
            .icon(customMarkerIcon)
        marker = map?.addMarker(markerOptions)
        marker?.tag = "id"
        LogUtil.logVerbose("GoogleApiAvailability", "addCustomMarker: $lat $lng")
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context through MultiLanguages before the activity uses it, so its
        // resources follow that library's language setting.
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The map must be assigned before loadLocation runs so that the marker and camera calls
        // reach it.
        map = googleMap
        configureMap(googleMap)
        loadLocation()
    }
}
