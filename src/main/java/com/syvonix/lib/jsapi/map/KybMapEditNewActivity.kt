/*
 * Lets the user pick a location on a Google map by dragging it, by searching places biased to a
 * configured bounding box, or by jumping to the device's last known position. The chosen point is
 * then either returned to a JS API caller or submitted as a retailer or agent location update.
 * Control runs from initIntentData to initPlaces, which requests the map; onMapReady then sets up
 * listeners, centres the camera from the intent or config, and asks for location permission. A
 * drag ends in onCameraIdle, whose view model query answers through the status LiveData into
 * onMapViewStatusChanged. The shared locationInfo, latitude and longitude hold the current choice,
 * and each assignment to locationInfo re-evaluates the confirm button.
 */
package com.syvonix.lib.jsapi.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.ActivityKybMapNewBinding
import com.syvonix.lib.jsapi.map.bean.GpsInfo
import com.syvonix.lib.jsapi.merchant.extension.KybHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.util.Locale
import kotlin.properties.Delegates

@Route(path = "/adw_jsapi/kybMapEdit")
class KybMapEditNewActivity :
    BaseMVVMActivity<ActivityKybMapNewBinding, KybMapVm>(),
    OnMapReadyCallback {

    private val tag = "KybMapActivity"
    private var googleMap: GoogleMap? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * True only while the latest camera move was started by a user gesture; programmatic moves set
     * it false.
     */
    private var isGestureMove = false
    /**
     * Set once the my-location button has been used and not reset here, so from then on every
     * camera move clears and re-queries the address.
     */
    private var isMyLocationRequested = false

    /**
     * These are the coordinates sent on confirm, not the live camera target; they change only from
     * the intent, the config default, a place selection or a drag result.
     */
    private var latitude = 33.21
    private var longitude = 44.22
    private var updateType: String? = null
    private var gpsInfo: GpsInfo? = null

    /**
     * Lazy, so the area config is read on first use, which is the location bias in initPlaces.
     */
    private val southWestBound by lazy {
        createBound(IraqPoint.SouthWest)
    }

    private val northEastBound by lazy {
        createBound(IraqPoint.NorthEast)
    }

    /**
     * Zoom 9 sits inside the 6 to 30 range set in setupMap.
     */
    private fun moveCameraTo(lat: Double, lng: Double) {
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(lat, lng),
                9f
            )
        )
    }

    /**
     * Fires on every assignment, including null to null, so clearing it anywhere disables confirm
     * and setting any object enables it if Play services are present.
     */
    private var locationInfo by Delegates.observable<JSONObject?>(null) { _, _, newValue ->
        updateConfirmButton(newValue != null)
    }

    override fun initView() {
        // Do nothing
    }

    override fun initData() {
        // Results of queryLocationInfo and updateMerchantLocation arrive here as MapViewStatus
        // values.
        viewModel.status.observe(this) {
            onMapViewStatusChanged(it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initIntentData() {
        // initStepProgress runs first so locationInfo starts null and the confirm button starts
        // disabled before the map exists.
        initStepProgress()
        initPlaces()
        binding.confirmButton.setOnClickWithDelay {
            onConfirmClick(it)
        }
    }

    /**
     * The googleMap parameter is not read; the permission result only decides whether
     * updateMyLocation runs.
     */
    private fun requestLocationPermission(googleMap: GoogleMap) {
        XXPermissions.with(this)
            .permission("android.permission.ACCESS_COARSE_LOCATION")
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(object : OnPermissionCallback {
                override fun onDenied(perms: List<String>, doNotAskAgain: Boolean) {
                    // Still show some data even if user cancels some of permissions
                    if (perms.size == 2) {
                        // Without the do-not-ask-again flag, refusing both does nothing further
                        // here.
                        if (doNotAskAgain) {
                            PermissionDialog().showLocationPermission(this@KybMapEditNewActivity) {
                                // Opens the app's system permission settings for the refused
                                // permissions.
                                XXPermissions.startPermissionActivity(this@KybMapEditNewActivity, perms)
                            }
                        }
                    } else {
                        updateMyLocation()
                    }
                }

                override fun onGranted(perms: List<String>, all: Boolean) {
                    updateMyLocation()
                }
            })
    }

    private fun updateMyLocation() {
        // Returns only when both permissions are missing; either one is enough to continue.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        binding.myLocation.visibility = View.VISIBLE
        // Does nothing until the last-location task below has filled gpsInfo.
        binding.myLocation.setOnClickWithDelay {
            LogUtil.logWarning(GoogleApiAvailability::class.java.simpleName, "onMyLocationButtonClick" + gpsInfo)
            gpsInfo?.let {
                // Marks the move so onCameraMoveStarted and onCameraIdle treat it like a drag and
                // fetch the address.
                isMyLocationRequested = true
                moveCameraTo(it.latitude, it.longitude)
            }
        }

        // Read once per call; a null result, such as no cached fix, leaves gpsInfo null.
        fusedLocationClient?.lastLocation
            ?.addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    LogUtil.logVerbose(GoogleApiAvailability::class.java.simpleName, "isSuccessful 。。。")
                    val location = task.result
                    if (location != null) {
                        gpsInfo = GpsInfo(location.latitude, location.longitude)
                    }
                }
            }
    }

    private fun setupMap(googleMap: GoogleMap) {
        // Both listeners together make up the drag flow: start clears the old choice, idle asks
        // for the new one.
        googleMap.setOnCameraMoveStartedListener(::onCameraMoveStarted)
        googleMap.setOnCameraIdleListener(::onCameraIdle)
        googleMap.setMinZoomPreference(6f)
        googleMap.setMaxZoomPreference(30f)
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json))
        // Created here, and onMapReady calls setupMap before requestLocationPermission, so the
        // client exists when updateMyLocation uses it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    private fun onCameraMoveStarted(i: Int) {
        LogUtil.logWarning(tag, "setOnCameraMoveStartedListener - $i - ${googleMap?.cameraPosition?.target}")
        // Any other reason, such as an API animation or developer move, counts as programmatic.
        isGestureMove = i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
        if (isGestureMove || isMyLocationRequested) {
            // Clears the old choice as soon as the user moves, so confirm stays disabled until the
            // new address arrives.
            locationInfo = null
            setAddressText("")
        }
    }

    private fun onCameraIdle() {
        LogUtil.logWarning(tag, "setOnCameraIdleListener" + googleMap?.cameraPosition?.target)
        // Skipped for programmatic moves, so the camera jump after a place search does not replace
        // the search result.
        if (isGestureMove || isMyLocationRequested) {
            googleMap?.cameraPosition?.target?.let {
                viewModel.queryLocationInfo(GpsInfo(it.latitude, it.longitude))
            }
        }
    }

    private fun initStepProgress() {
        locationInfo = null
        // Defaults of 3 of 4 apply when the caller passes no step extras.
        val currentStep = intent.getIntExtra("currentStep", 3)
        val totalStep = intent.getIntExtra("totalStep", 4)
        binding.stepBar.apply {
            setProgressMax(totalStep)
            setProgress(currentStep)
        }
        updateType = intent.getStringExtra("UPDATE")
        // Update flows hide the step bar and submit instead of going to a next step.
        if (isRetailerOrAgent()) {
            binding.stepBar.visibility = View.GONE
            if (updateType == "RETAILER") {
                binding.toolbar.setTitle(getString(R.string.merchant_location_update))
            } else {
                binding.toolbar.setTitle(getString(R.string.agent_location_update))
            }
            binding.confirmButton.setButtonText(getString(R.string.btn_submit))
        }
    }

    private fun initPlaces() {
        // An empty key is passed on as is when the manifest has none.
        val apiKey = getMapApiKey()

        // Initialize the SDK
        Places.initialize(applicationContext, apiKey, Locale.getDefault())

        // Create a new Places client instance
        val autocompleteFragment =
            supportFragmentManager.findFragmentById(R.id.autocomplete_fragment)
                as AutocompleteSupportFragment

        Places.createClient(this)

        autocompleteFragment.setPlaceFields(listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG))
        // Restricts autocomplete results by country, while the bounds below only bias them.
        autocompleteFragment.setCountries("IQ")
        autocompleteFragment.setLocationBias(RectangularBounds.newInstance(southWestBound, northEastBound))
        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                LogUtil.logDebug(tag, "Place: ${place.name}, ${place.id} ,${place.latLng},${place.address}}")
                place.latLng?.let {
                    // Prevent the overwrite of place information by google map fetching location information
                    viewModel.cancelJob()
                    moveCameraTo(it.latitude, it.longitude)
                    // Search results carry verifyStatus false, while drag results from
                    // onMapViewStatusChanged carry true.
                    locationInfo = JSONObject().apply {
                        put("verifyStatus", false)
                    }
                    latitude = it.latitude
                    longitude = it.longitude
                }
            }

            override fun onError(status: Status) {
                LogUtil.logDebug(tag, "An error occurred: $status")
                // Only these two status codes are sent to monitoring; other errors are just
                // logged.
                if (status.statusCode == 9010 || status.statusCode == 9011) {
                    reportPlacesError(status)
                }
            }
        })
        autocompleteFragment.setHint(getString(R.string.places_autocomplete_search_hint))
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady is called back once the map is ready; until then googleMap is null and
        // moveCameraTo does nothing.
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        setupMap(googleMap)
        // Centres the camera before permission is asked, so the map shows a point even if
        // permission is refused.
        readIntentLocation()
        requestLocationPermission(googleMap)
    }

    private fun readIntentLocation() {
        val lat = intent.getDoubleExtra("lat", 0.0)
        val lng = intent.getDoubleExtra("lng", 0.0)
        // If either extra is 0.0 both are replaced; for example lat 33.3 with lng 0.0 still falls
        // back to the config or 33.21, 44.22.
        if (lat == 0.0 || lng == 0.0) {
            val json = WalletService.getJsonConfig("map_agent_default_location")
            // Falls back when the config is missing or reading the value fails.
            latitude = runCatching { json?.getDouble("Lat") ?: 33.21 }.getOrDefault(33.21)
            longitude = runCatching { json?.getDouble("Lng") ?: 44.22 }.getOrDefault(44.22)
        } else {
            LogUtil.logVerbose(GoogleApiAvailability::class.java.simpleName, "add h5 tag 。。。")
            latitude = lat
            longitude = lng
        }

        moveCameraTo(latitude, longitude)

        intent.getStringExtra("locationInfo")?.let {
            // Invalid JSON yields null, which keeps confirm disabled.
            locationInfo = runCatching { JSON.parseObject(it) }.getOrNull()
        }
    }

    private fun isValidLatitude(lat: Double): Boolean {
        return lat in -90.0..90.0
    }

    private fun isValidLongitude(lng: Double): Boolean {
        return lng in -180.0..180.0
    }

    private fun isWithinIraq(location: LatLng): Boolean {
        // Bounds are inclusive; with the defaults, 33.21, 44.22 lies inside 29.0633..37.3787 and
        // 38.7765..48.7002, so confirm proceeds.
        return location.latitude >= southWestBound.latitude &&
            location.latitude <= northEastBound.latitude &&
            location.longitude >= southWestBound.longitude &&
            location.longitude <= northEastBound.longitude
    }

    private fun isRetailerOrAgent(): Boolean {
        // Any other or absent UPDATE extra means the JS API flow.
        return updateType == "RETAILER" || updateType == "AGENT"
    }

    private fun onMapViewStatusChanged(mapViewStatus: MapViewStatus?) {
        when (mapViewStatus) {
            is MapViewStatus.UpdateSuccess -> {
                finish()
            }
            is MapViewStatus.ByDragMap -> {
                setAddressText(mapViewStatus.geoInfo.formattedAddress)
                // Replaces locationInfo with the returned geo info plus verifyStatus true, which
                // enables confirm through the observable.
                locationInfo = JSON.toJSON(mapViewStatus.geoInfo) as JSONObject
                locationInfo?.put("verifyStatus", true)
                // The view model's gps, not the current camera target, becomes the confirmed
                // point.
                latitude = mapViewStatus.gps.latitude
                longitude = mapViewStatus.gps.longitude
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun onConfirmClick(view: View) {
        // Checks the stored coordinates, not the camera centre, against the lazily built bounds.
        if (isWithinIraq(LatLng(latitude, longitude))) {
            if (!isRetailerOrAgent()) {
                // Call back for JS API
                KybHelper.mapCall?.sendResult(
                    latitude,
                    longitude,
                    "next",
                    locationInfo?.let { JSON.toJSONString(it) }
                )
                finish()
            } else {
                // The screen stays open here; it closes only when UpdateSuccess reaches
                // onMapViewStatusChanged.
                viewModel.updateMerchantLocation(
                    locationInfo,
                    GpsInfo(latitude, longitude),
                    updateType == "RETAILER"
                )
            }
        } else {
            showOutOfIraqError()
        }
    }

    private fun setAddressText(text: CharSequence?) {
        val autocompleteFragment =
            supportFragmentManager.findFragmentById(R.id.autocomplete_fragment)
                as AutocompleteSupportFragment
        // An empty string clears the search box when the old choice is discarded.
        autocompleteFragment.setText(text)
    }

    private fun updateConfirmButton(isClickable: Boolean) {
        // Without Play services the button is always disabled, and each call records another
        // unavailability event.
        if (isGooglePlayAvailable()) {
            if (isClickable) {
                binding.confirmButton.setState(this, "filled_enabled")
            } else {
                binding.confirmButton.setState(this, "filled_disabled")
            }
        } else {
            binding.confirmButton.setState(this, "filled_disabled")
        }
    }

    private fun reportPlacesError(status: Status) {
        val monitorMap = mutableMapOf<String, String>(
            "scene" to KybMapEditActivity::class.java.simpleName,
            "function" to "setOnPlaceSelectedListener",
            "errorCode" to "${status.statusCode}",
            "errorMsg" to "${status.statusMessage}"
        )
        monitorMap.let {
            MonitorWrapperUtil.recordMapEvent("googleMap_Place_exception", it)
        }
    }

    private fun showOutOfIraqError() {
        // Clearing the choice also disables confirm, so the user must pick again.
        locationInfo = null
        ToastUtil.showShortToast(getString(R.string.location_should_be_within_iraq))
    }

    private fun createBound(point: IraqPoint): LatLng {
        val json = WalletService.getJsonConfig("iraq_area_points")

        // Used per coordinate whenever the config value is missing, unreadable or out of range.
        val default = when (point) {
            IraqPoint.SouthWest -> LatLng(29.0633, 38.7765)
            else -> LatLng(37.3787, 48.7002)
        }
        val lat = runCatching {
            json?.getDouble(
                when (point) {
                    IraqPoint.SouthWest -> {
                        "southWestLat"
                    }
                    else -> {
                        "northEastLat"
                    }
                }
            ) ?: default.latitude
        }.getOrDefault(default.latitude)
        val lng = runCatching {
            json?.getDouble(
                when (point) {
                    IraqPoint.SouthWest -> {
                        "southWestLng"
                    }
                    else -> {
                        "northEastLng"
                    }
                }
            ) ?: default.longitude
        }.getOrDefault(default.longitude)
        // Each coordinate is checked on its own; for example southWestLat 120 becomes 29.0633
        // while a valid southWestLng is kept.
        return LatLng(
            lat.takeIf {
                isValidLatitude(it)
            } ?: default.latitude,
            lng.takeIf {
                isValidLongitude(it)
            } ?: default.longitude
        )
    }

    override fun onBackPressed() {
        // Tells the JS API caller the user left without a result before the activity closes.
        KybHelper.mapCall?.sendResult(null, null, "back")
        super.onBackPressed()
    }

    /**
     * Opens the Huawei map page instead when the Huawei map is to be used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the other route can take over before this screen builds
        // its views.
        if (MapUtils.isHmsAvailable()) {
            intent?.let {
                try {
                    // Forwards all intent extras unchanged; if navigation throws, the exception is
                    // logged and this screen carries on.
                    ARouter.getInstance().build("/adw_huawei/HW_KYB_MAP_EDIT_NEW").with(it.extras).navigation()
                    finish()
                } catch (e: Exception) {
                    LogUtil.logDebug(tag, e.message.orEmpty())
                }
            }
        }
        // Still called after finish so the activity lifecycle completes.
        super.onCreate(savedInstanceState)
    }

    private fun isGooglePlayAvailable(): Boolean {
        var result = true
        val code: Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        if (code != ConnectionResult.SUCCESS) {
            result = false
            MonitorWrapperUtil.recordEvent(
                "GoogleServiceUnavailable",
                "GoogleMap"
            )
            LogUtil.logDebug(GoogleApiAvailability::class.java.simpleName, "code $code")
        } else {
            LogUtil.logDebug(GoogleApiAvailability::class.java.simpleName, "google service success")
        }
        return result
    }

    fun getMapApiKey(): String {
        var apiKey = ""
        try {
            // Android 13 and later use the flags-object overload of getApplicationInfo; older
            // versions take the int flag.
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
            // A missing key yields "", which is reported below but still returned.
            apiKey = appInfo.metaData.getString("com.google.android.geo.API_KEY", "")
            if (apiKey.isEmpty()) {
                MonitorWrapperUtil.recordMapEvent(
                    "sys_getMapApiKey_exception",
                    mapOf(
                        "scene" to KybMapEditActivity::class.java.simpleName,
                        "function" to "getMapApiKey",
                        "errorCode" to "empty",
                        "errorValue" to "apiKey"
                    )
                )
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
            // Any failure leaves apiKey as "" and is reported with the throwable.
            MonitorWrapperUtil.recordExceptionMap(
                "sys_getMapApiKey_exception",
                tr,
                mapOf(
                    "scene" to KybMapEditActivity::class.java.simpleName,
                    "function" to "getMapApiKey"
                )
            )
        }
        return apiKey
    }
}
