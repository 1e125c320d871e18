/*
 * Shows a map screen where the user picks a single point, limited to a latitude/longitude
 * rectangle, and passes it to KybHelper.mapCall when confirmed. When MapUtils.isHmsAvailable() is
 * true, it forwards the intent extras to another route and finishes before the normal setup runs.
 * Otherwise initView wires the place-search fragment and requests the map. onMapReady then
 * configures the map, places a starting point from the intent or remote config, and asks for
 * location permission. A place pick, a marker drag or a my-location tap can update
 * selectedLat/selectedLng and the confirm button state, and the confirm handler re-checks the
 * rectangle before sending. The rectangle corners come from remote config with fallback values,
 * are computed once, and are shared by the search bias, the camera limits and every bounds check.
 */
package com.syvonix.lib.jsapi.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.ActivityKybMapBinding
import com.syvonix.lib.jsapi.merchant.extension.KybHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.util.Locale
import org.json.JSONObject

/**
 * Implements OnMapReadyCallback so that mapFragment.getMapAsync(this) in initView delivers the map
 * to onMapReady.
 */
class KybMapEditActivity : BaseVBActivity<ActivityKybMapBinding>(), OnMapReadyCallback {
    /**
     * Created in setupMap, so it stays null until the map is ready; enableMyLocation reads the
     * last known location through it.
     */
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Null until onMapReady; before then, marker and camera calls are skipped through safe calls
     * and have no effect.
     */
    private var map: GoogleMap? = null
    private var marker: Marker? = null
    /**
     * Last device position from onLastLocation; it stays 0.0 until a fix arrives, which
     * onMyLocationClicked treats as no position.
     */
    private var currentLat = 0.0
    private var currentLng = 0.0
    /**
     * Set when the intent supplied a starting point, so the first device-location result does not
     * move the camera away from it; onLastLocation clears it in its else branch.
     */
    private var isFromH5Tag = false
    private val TAG = "KybMapActivity"
    /**
     * The point the confirm button sends; these starting values match the fallback in
     * loadInitialLocation, which overwrites them once the map is ready.
     */
    private var selectedLat = 33.21
    private var selectedLng = 44.22
    /**
     * Lazy, so the config lookup runs once on first use (the search bias in initView), and every
     * later bounds check and camera limit reuses the same corners.
     */
    private val southWestBound by lazy { computeSouthWest() }
    private val northEastBound by lazy { computeNorthEast() }

    private val southWest: LatLng
        get() = southWestBound

    private val northEast: LatLng
        get() = northEastBound

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // The key comes from manifest meta-data; when getApiKey fails it returns an empty string,
        // which is still passed here.
        Places.initialize(applicationContext, getApiKey(), Locale.getDefault())
        val autocompleteFragment =
            supportFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment
        Places.createClient(this)
        autocompleteFragment.setPlaceFields(
            listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG
            )
        )
        // Limits suggestions to the country code IQ, while the bias below only favours the
        // configured rectangle; the selected place itself is not bounds-checked until confirm.
        autocompleteFragment.setCountries("IQ")
        autocompleteFragment.setLocationBias(
            RectangularBounds.newInstance(
                southWest,
                northEast
            )
        )
        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                val name = place.name
                val id = place.id
                val latLng = place.latLng
                val address = place.address
                LogUtil.logDebug(
                    TAG,
                    "Place: $name, $id ,$latLng,$address}"
                )

                // Places without coordinates are ignored, which leaves the previous selection and
                // button state unchanged. A pick enables confirm without a bounds check, so the
                // confirm handler has to re-check it.
                place.latLng?.let {
                    addCustomMarker(
                        place.id, it.latitude, it.longitude
                    )

                    moveCameraToPoint(it.latitude, it.longitude)

                    setConfirmButtonState(true)
                    selectedLat = it.latitude
                    selectedLng = it.longitude
                }
            }

            override fun onError(status: Status) {
                LogUtil.logDebug(
                    TAG,
                    "An error occurred: $status"
                )
                // Only these two status codes are reported to monitoring; every other error is
                // only logged.
                if (status.statusCode == 9010 || status.statusCode == 9011) {
                    reportPlacesError(status)
                }
            }
        })
        autocompleteFragment.setHint(getString(R.string.places_autocomplete_search_hint))
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Re-checks the stored point at tap time because a search pick is stored unchecked.
        // Example with the fallback corners: 33.21, 44.22 lies between 29.0633 and 37.3787
        // latitude and between 38.7765 and 48.7002 longitude, so it is sent and the screen closes.
        binding.confirmButton.setOnClickWithDelay {
            if (isWithinBounds(LatLng(selectedLat, selectedLng))) {
                KybHelper.mapCall?.sendResult(selectedLat, selectedLng, null)
                finish()
            } else {
                showOutOfIraqError()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. When the check passes, the extras go to the other route and
        // this screen finishes; if navigation throws, the exception is logged and the normal setup
        // continues.
        if (MapUtils.isHmsAvailable()) {
            val intent = intent
            if (intent != null) {
                try {
                    ARouter.getInstance()
                        .build("/adw_huawei/HW_KYB_MAP_EDIT")
                        .with(intent.extras)
                        .navigation()
                    finish()
                } catch (e: Exception) {
                    LogUtil.logDebug(TAG, e.message ?: "")
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        // setConfirmButtonState re-checks availability itself, so calling it with true also ends
        // up disabled when Play services are missing.
        if (isGooglePlayAvailable()) {
            setConfirmButtonState(true)
        } else {
            setConfirmButtonState(false)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Order matters: setupMap creates locationClient and loadInitialLocation sets isFromH5Tag
        // before the permission flow can reach onLastLocation, which reads both.
        setupMap(googleMap)
        loadInitialLocation()
        requestLocationPermission(googleMap)
    }

    private fun setupMap(googleMap: GoogleMap) {
        googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {
            }

            override fun onMarkerDrag(marker: Marker) {
            }

            // A drop outside the rectangle keeps the previous selection and disables confirm, but
            // the marker stays where it was dropped.
            override fun onMarkerDragEnd(marker: Marker) {
                if (!isWithinBounds(marker.position)) {
                    showOutOfIraqError()
                } else {
                    selectedLat = marker.position.latitude
                    selectedLng = marker.position.longitude
                    setConfirmButtonState(true)
                }
            }
        })
        googleMap?.apply {
            // Zoom is clamped to 6..30; moveCameraToPoint uses zoom 9, which lies inside that
            // range.
            setMinZoomPreference(6f)
            setMaxZoomPreference(30f)
            setMapStyle(MapStyleOptions.loadRawResourceStyle(this@KybMapEditActivity, R.raw.style_json))
        }
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        // Returning true from onMyLocationClicked consumes the click, so the map's own move to the
        // device location does not run.
        googleMap?.setOnMyLocationButtonClickListener {
            onMyLocationClicked()
        }
    }

    private fun onMyLocationClicked(): Boolean {
        LogUtil.logDebug("GoogleApiAvailability", "onMyLocationButtonClick$currentLat")
        // A coordinate of 0.0 means no fix yet; negative latitudes or longitudes also fail this
        // test and show the out-of-bounds error.
        if (currentLat > 0 && currentLng > 0 && isWithinBounds(
                LatLng(
                    currentLat,
                    currentLng
                )
            )
        ) {
            moveCameraToPoint(currentLat, currentLng)
            addCustomMarker("", currentLat, currentLng)
            setConfirmButtonState(true)
            selectedLat = currentLat
            selectedLng = currentLng
        } else {
            showOutOfIraqError()
        }
        return true
    }

    private fun loadInitialLocation() {
        val lat = intent.getDoubleExtra("lat", 0.0)
        val lng = intent.getDoubleExtra("lng", 0.0)

        // Either value being exactly 0.0 counts as no starting point; for example, lat 36.19 with
        // lng 0.0 falls back to the configured default.
        if (lat == 0.0 || lng == 0.0) {
            val data: JSONObject? =
                WalletService.getJsonConfig("map_agent_default_location")
            // runCatching covers a missing or non-numeric key, because JSONObject.getDouble throws
            // in those cases; a null config reaches the same fallback through the elvis operator.
            selectedLat = runCatching { data?.getDouble("Lat") ?: 33.21 }.getOrDefault(33.21)
            selectedLng = runCatching { data?.getDouble("Lng") ?: 44.22 }.getOrDefault(44.22)
            // No marker is placed on this path, so confirm stays disabled until the user picks a
            // point.
            setConfirmButtonState(false)
        } else {
            LogUtil.logVerbose(
                "GoogleApiAvailability",
                "add h5 tag 。。。"
            )
            selectedLat = lat
            selectedLng = lng
            // Keeps the following device-location result from moving the camera off this point.
            isFromH5Tag = true
            addCustomMarker("", lat, lng)
            moveCameraToPoint(selectedLat, selectedLng)
            setConfirmButtonState(true)
        }
    }

    private fun setConfirmButtonState(isClickable: Boolean) {
        // Without Play services the button is always disabled, whatever isClickable says. Each
        // call re-runs the availability check, which records a monitor event every time it fails.
        if (isGooglePlayAvailable()) {
            binding.confirmButton.setTextColor(
                ContextCompat.getColor(
                    baseContext,
                    if (isClickable) R.color.adw_color_content_theme else R.color.adw_color_content_disable
                )
            )
            binding.confirmButton.isClickable = isClickable
        } else {
            binding.confirmButton.setTextColor(
                ContextCompat.getColor(
                    baseContext,
                    R.color.adw_color_content_disable
                )
            )
            binding.confirmButton.isClickable = false
        }

    }

    private fun computeSouthWest(): LatLng {
        return getIraqCorner(IraqPoint.SouthWest)
    }

    private fun computeNorthEast(): LatLng {
        return getIraqCorner(IraqPoint.NorthEast)
    }

    /**
     * Each coordinate falls back on its own: a null config, a missing or non-numeric key, or an
     * out-of-range value replaces just that value. Example: a northEastLat of 95.0 fails
     * isValidLatitude and becomes 37.3787, while a valid northEastLng is kept.
     */
    private fun getIraqCorner(point: IraqPoint): LatLng {
        var lat: Double
        var lng: Double

        val config = WalletService.getJsonConfig("iraq_area_points")

        val defaultPoint = if (point == IraqPoint.SouthWest) {
            LatLng(29.0633, 38.7765)
        } else {
            LatLng(37.3787, 48.7002)
        }

        lat = runCatching {
            config?.getDouble(
                if (point == IraqPoint.SouthWest) "southWestLat" else "northEastLat"
            ) ?: defaultPoint.latitude
        }.getOrDefault(defaultPoint.latitude)

        lng = runCatching {
            config?.getDouble(
                if (point == IraqPoint.SouthWest) "southWestLng" else "northEastLng"
            ) ?: defaultPoint.longitude
        }.getOrDefault(defaultPoint.longitude)

        if (!isValidLatitude(lat)) lat = defaultPoint.latitude
        if (!isValidLongitude(lng)) lng = defaultPoint.longitude

        return LatLng(lat, lng)
    }

    private fun isValidLatitude(lat: Double): Boolean = lat in -90.0..90.0

    private fun isValidLongitude(lng: Double): Boolean = lng in -180.0..180.0

    /**
     * Inclusive check on raw coordinates, so a point lying exactly on an edge counts as inside.
     */
    private fun isWithinBounds(location: LatLng): Boolean {
        return southWest.latitude <= location.latitude &&
            location.latitude <= northEast.latitude &&
            location.longitude >= southWest.longitude &&
            location.longitude <= northEast.longitude
    }

    private fun requestLocationPermission(googleMap: GoogleMap) {
        XXPermissions.with(this)
            .permission(Permission.ACCESS_COARSE_LOCATION)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // When both permissions are denied, the settings dialog is offered only if
                    // further prompts are blocked; otherwise nothing happens. When only one is
                    // denied, the other was granted, so the my-location layer is still enabled.
                    if (permissions.size == 2) {
                        if (doNotAskAgain) {
                            PermissionDialog().showLocationPermission(this@KybMapEditActivity) {
                                XXPermissions.startPermissionActivity(this@KybMapEditActivity, permissions)
                            }
                        }
                    } else {
                        enableMyLocation()
                    }
                }

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    enableMyLocation()
                }
            })
    }

    private fun enableMyLocation() {
        // Returns only when neither permission is held, so coarse location alone is enough to
        // enable the layer.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        map?.isMyLocationEnabled = true
        // The listener is registered against this activity, so it is removed when the activity
        // stops, and its result goes to onLastLocation.
        locationClient?.lastLocation?.addOnCompleteListener(this) { task ->
            onLastLocation(task)
        }
    }

    private fun onLastLocation(task: Task<Location>) {
        // A successful task with a null result changes nothing. The else branch covers both a
        // failed task and the case where an intent point was given, and it recentres on
        // selectedLat/selectedLng.
        if (task.isSuccessful && !isFromH5Tag) {
            LogUtil.logVerbose(
                "GoogleApiAvailability",
                "isSuccessful 。。。"
            )
            task.result?.let { location ->
                currentLat = location.latitude
                currentLng = location.longitude
                moveCameraToPoint(
                    location.latitude,
                    location.longitude,
                )
            }
        } else {
            LogUtil.logVerbose(
                "GoogleApiAvailability",
                "Current location is null. Using defaults."
            )
            LogUtil.logInfoWithThrowable(
                "GoogleApiAvailability",
                "Exception: %s",
                task.exception
            )
            // Cleared so that the intent-point guard applies to one location result only.
            isFromH5Tag = false
            moveCameraToPoint(selectedLat, selectedLng)
        }
    }

    private fun isGooglePlayAvailable(): Boolean {
        val result =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                this
            )
        if (result != ConnectionResult.SUCCESS) {
            // Recorded on every failed check, and this check runs on each button-state update and
            // marker placement.
            MonitorWrapperUtil.recordEvent(
                "GoogleServiceUnavailable",
                "GoogleMap"
            )
            LogUtil.logDebug(
                "GoogleApiAvailability",
                "code $result"
            )
            return false
        }
        LogUtil.logDebug(
            "GoogleApiAvailability",
            "google service success"
        )
        return true
    }

    private fun reportPlacesError(status: com.google.android.gms.common.api.Status) {
        val params = HashMap<String, String>()
        params["scene"] = "KybMapEditActivity"
        params["function"] = "setOnPlaceSelectedListener"
        params["errorCode"] = status.statusCode.toString()
        params["errorMsg"] = status.statusMessage.toString()
        MonitorWrapperUtil.recordMapEvent("googleMap_Place_exception", params)
    }

    /* 不在伊拉克，禁用确认按钮并提示 */
    private fun showOutOfIraqError() {
        // Shared by the drag, my-location and confirm paths; selectedLat/selectedLng stay
        // unchanged, so only a later valid pick re-enables the button.
        setConfirmButtonState(false)
        ToastUtil.showShortToast(getString(R.string.location_should_be_within_iraq))
    }

    /* 替换为可拖动的自定义标记 */
    private fun addCustomMarker(tag: String?, lat: Double, lng: Double) {
        if (!isGooglePlayAvailable()) {
            return
        }
        // Removing the old marker first keeps at most one marker on the map; if the map is not
        // ready, marker ends up null.
        marker?.remove()
        val customIcon =
            BitmapDescriptorFactory.fromResource(R.drawable.map_maker_click)
        marker = map?.addMarker(
            MarkerOptions().position(
                LatLng(lat, lng)
            ).icon(customIcon)
        )
        marker?.tag = tag ?: ""
        // Draggable so that onMarkerDragEnd in setupMap can move the selection.
        marker?.isDraggable = true
        LogUtil.logVerbose(
            "GoogleApiAvailability",
            "addCustomMarker: $lat $lng"
        )
    }

    private fun moveCameraToPoint(lat: Double, lng: Double) {
        // Re-applies the camera target limits on every move, so a point outside the rectangle is
        // clamped and the camera never centres beyond it.
        val targetBounds = LatLngBounds(southWest, northEast)
        map?.setLatLngBoundsForCameraTarget(targetBounds)
        map?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(lat, lng), 9f
            )
        )
    }

    private fun getApiKey(): String {
        return runCatching {
            // API 33 added the flags-object overload of getApplicationInfo; older versions use the
            // int-flag form.
            val appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                applicationContext.packageManager.getApplicationInfo(
                    applicationContext.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                applicationContext.packageManager.getApplicationInfo(
                    applicationContext.packageName,
                    PackageManager.GET_META_DATA
                )
            }

            // An empty key is reported but still returned; any thrown exception is reported in
            // onFailure and yields an empty string through getOrDefault.
            val key = appInfo.metaData.getString("com.google.android.geo.API_KEY", "")
            if (key.isEmpty()) {
                val params =
                    mutableMapOf("scene" to "KybMapEditActivity", "function" to "getMapApiKey")
                params["errorCode"] = "empty"
                params["errorValue"] = "apiKey"
                MonitorWrapperUtil.recordMapEvent("sys_getMapApiKey_exception", params)
            }
            key
        }.onFailure {
            it.printStackTrace()
            val params = mutableMapOf("scene" to "KybMapEditActivity", "function" to "getMapApiKey")
            MonitorWrapperUtil.recordExceptionMap("sys_getMapApiKey_exception", it, params)
        }.getOrDefault("")
    }
}
