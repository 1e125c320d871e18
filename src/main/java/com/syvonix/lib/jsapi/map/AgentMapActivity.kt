/*
 * Shows a Google map of agents for a cash-in or cash-out scene, loads markers for whatever area is
 * visible, and shows a detail card for the tapped or preselected agent. initIntentData requests
 * the map asynchronously; onMapReady then reads the start coordinates, installs marker and camera
 * listeners and asks for location permission. Each camera stop, debounced by 500 ms, sends the
 * visible bounds to the view model, whose LiveData results initData turns into markers and the
 * card. selectedMarker holds the one highlighted marker, and locateOnStart decides whether the
 * camera starts at the device location or at the intent's agent coordinates.
 */
package com.syvonix.lib.jsapi.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisibleOrGone
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.ActivityAgentMapBinding
import com.syvonix.lib.jsapi.map.bean.AgentDTO
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.util.FastClickUtils
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.language.MultiLanguages
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

@DeepLink(pageId = "maps", usecase = "agentDetail")
class AgentMapActivity : BaseMVVMActivity<ActivityAgentMapBinding, AgentMapViewModel>(),
    OnMapReadyCallback {
    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    private var locationClient: FusedLocationProviderClient? = null
    private var cancellationTokenSource: CancellationTokenSource? = null
    /**
     * True when the intent carries no merchant id; the camera is then moved only after the device
     * location is resolved, and the first bounds report is a plain list query.
     */
    private var locateOnStart = false
    /**
     * Set just before opening the system settings page so that onResume asks for location
     * permission once more when the user returns.
     */
    private var permissionPending = false
    private var defaultLat = 0.0
    private var defaultLng = 0.0
    /**
     * The marker currently showing the active icon, or null; resetMarkerIcon restores its default
     * icon and clears it.
     */
    private var selectedMarker: Marker? = null
    private val logTag = "AgentMapActivity"
    /**
     * Cleared on the first camera stop that carries a merchant id, so queryAgentListWithDetail
     * runs at most once and every later stop uses queryAgentList.
     */
    private var firstMove = true
    private var merchantId: String? = ""
    private var sceneId: String? = ""

    private val debounceDelay = 500L
    private val handler = Handler()
    /**
     * Posted on camera idle and removed on camera move start, so it runs only after the camera has
     * rested for debounceDelay milliseconds.
     */
    private val cameraIdleRunnable = Runnable {
        onCameraChangeFinished()
    }

    /**
     * A missing or empty sceneId becomes cash_in; a value other than cash_in or cash_out leaves
     * agentContractType and the tip text as they were. The tip banner is hidden five seconds later
     * whatever the scene.
     */
    private fun initScene() {
        sceneId = intent.getStringExtra("sceneId")
        if (sceneId.isNullOrEmpty()) {
            sceneId = "cash_in"
        }
        if (sceneId == "cash_in") {
            viewModel.agentContractType = "CASH_IN"
            binding.mapTipText.text = getText(R.string.map_top_tip)
        } else if (sceneId == "cash_out") {
            viewModel.agentContractType = "CASH_OUT"
            binding.mapTipText.text = getText(R.string.map_top_tip_cash_out)
        }
        Handler().postDelayed({
            binding.mapTip.visibility = View.GONE
        }, 5000)
    }

    /**
     * When MapUtils.isHmsAvailable() is true, the extras are forwarded to another route and this
     * activity finishes; super.onCreate still runs afterwards. If the navigation throws, the error
     * is only logged and this activity carries on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (MapUtils.isHmsAvailable()) {
            intent?.let {
                try {
                    ARouter.getInstance().build("/adw_huawei/AGENT_MAP").with(it.extras).navigation()
                    finish()
                } catch (e: Exception) {
                    LogUtil.logDebug(logTag, e.message.orEmpty())
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        locationClient = null
        super.onDestroy()
        mapFragment?.onDestroy()
    }

    /**
     * readIntentLocation must run before requestLocationPermission, because the permission
     * callbacks read locateOnStart and the default coordinates. setupMap must run before it too,
     * because it creates the locationClient that enableMyLocation uses.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        readIntentLocation()
        setupMap(map)
        registerMapListeners(map)
        requestLocationPermission(map)
    }

    /**
     * Zoom is clamped to level 9 or closer. Each marker tap first restores the previous highlight,
     * even when the tap is rejected as a fast click, so a rapid second tap leaves no marker
     * highlighted. The tag read here is the merchant id string that addCustomMarker or
     * addAgentMarker stored.
     */
    private fun setupMap(map: GoogleMap) {
        map.setMinZoomPreference(9f)
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json))
        val activeIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_maker_click)
        map.setOnMarkerClickListener { marker ->
            resetMarkerIcon()
            if (!FastClickUtils.isFastClick(500)) {
                selectedMarker = marker
                marker.setIcon(activeIcon)
                viewModel.queryAgentDetail(marker.tag.toString())
            }
            // Return true to indicate we've consumed this event
            true
        }
        locationClient = LocationServices.getFusedLocationProviderClient(this)

    }

    /**
     * Fallback coordinates come from the remote JSON config. runCatching also covers a missing or
     * non-numeric key, so a config without "Lng" still yields the built-in longitude. Intent
     * extras override both values.
     */
    private fun readIntentLocation() {
        val jsonObject = WalletService.getJsonConfig("map_agent_default_location")
        val def_lat = runCatching {
            jsonObject?.getDouble("Lat") ?: 33.210000
        }.getOrDefault(33.210000)
        val def_lng = runCatching {
            jsonObject?.getDouble("Lng") ?: 44.220000
        }.getOrDefault(44.220000)

        defaultLat = intent.getDoubleExtra("lat",def_lat)
        defaultLng = intent.getDoubleExtra("lng",def_lng)
        merchantId = intent.getStringExtra("mechantId")

        // With a merchant id, the camera jumps at once to the given coordinates. The camera idle
        // that follows triggers the detail query in reportVisibleRegion.
        if (merchantId.isNullOrEmpty()) {
            locateOnStart = true
        } else {
            moveCamera(defaultLat,defaultLng)
        }
    }

    private fun moveCamera(lat: Double, lng: Double) {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 12f))
    }

    /**
     * Worked timing: idle at 0 ms posts the runnable for 500 ms; a move at 200 ms cancels it; idle
     * again at 900 ms reposts it, so the region is reported at 1400 ms.
     */
    private fun registerMapListeners(map: GoogleMap) {
        map.setOnCameraMoveStartedListener {
            // Remove any pending debounce callback when the camera starts moving
            handler.removeCallbacks(cameraIdleRunnable)
        }

        // Listen for the camera movement to stop
        map.setOnCameraIdleListener {
            // Remove and re-add the debounced callback to ensure it only
            // executes when movement completes after the debounce delay
            handler.removeCallbacks(cameraIdleRunnable)
            handler.postDelayed(cameraIdleRunnable, debounceDelay)
        }
    }

    /**
     * Handles logic when the map movement or zoom has ended
     */
    private fun onCameraChangeFinished() {
        LogUtil.logVerbose("Map movement or zooming", "Operation completed")
        reportVisibleRegion(googleMap)
    }

    /**
     * The bounds are the northeast and southwest corners of the visible region, passed in the
     * order NE lat, NE lng, SW lat, SW lng.
     */
    private fun reportVisibleRegion(mMapboxMap: GoogleMap?) {
        if (mMapboxMap == null) return

        val northeastLat = mMapboxMap.projection.visibleRegion.latLngBounds.northeast.latitude
        val northeastLng = mMapboxMap.projection.visibleRegion.latLngBounds.northeast.longitude
        val southwestLat = mMapboxMap.projection.visibleRegion.latLngBounds.southwest.latitude
        val southwestLng = mMapboxMap.projection.visibleRegion.latLngBounds.southwest.longitude
        // Only the first stop after a merchant id was supplied asks for that agent's detail as
        // well; with locateOnStart every stop sends the plain list query.
        if (firstMove && !locateOnStart){
            firstMove = false
            viewModel.queryAgentListWithDetail(merchantId, northeastLat,northeastLng,southwestLat,southwestLng)
        }else{
            viewModel.queryAgentList(northeastLat,northeastLng,southwestLat,southwestLng)
        }
    }

    /**
     * Coarse and fine location are requested together, and either grant is enough for
     * enableMyLocation.
     */
    private fun requestLocationPermission(map: GoogleMap) {
        XXPermissions.with(this)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain:Boolean) {
                    // A denied list of size two means both permissions were refused. The camera
                    // falls back to the default coordinates, and a permanent refusal offers a
                    // dialog leading to system settings. If only one permission is in the list,
                    // the other was granted, so location is still enabled.
                    if (permissions.size == 2) {
                        if (locateOnStart) {
                            moveCamera(defaultLat, defaultLng)
                        }
                        if (doNotAskAgain) {
                            val dialog = PermissionDialog()
                            dialog.showLocationPermission(this@AgentMapActivity) {
                                gotoPermissionSettings(this@AgentMapActivity, permissions)
                            }
                        }

                    } else {
                        enableMyLocation()
                    }
                }

                override fun onGranted(permissions: MutableList<String>, doNotAskAgain:Boolean) {
                    enableMyLocation()
                }

                /**
                 * Jump to system permission setting page
                 */
                private fun gotoPermissionSettings(activity: AgentMapActivity, permissions: MutableList<String>) {
                    // Marked before leaving so that onResume knows a settings round-trip is in
                    // progress.
                    permissionPending = true
                    XXPermissions.startPermissionActivity(activity, permissions)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the request, so the check runs once per settings visit. A
        // second denial is silently ignored.
        if (permissionPending) {
            permissionPending = false
            XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain:Boolean) {
                    }

                    override fun onGranted(permissions: MutableList<String>, doNotAskAgain:Boolean) {
                        enableMyLocation()
                        LogUtil.logDebug("TAGmap", "onGranted: ")
                    }
                })
        }
    }

    /**
     * Needs fine or coarse permission; without either, nothing changes. The activity's own
     * location button is shown and the map's built-in button is hidden, while the location dot is
     * enabled.
     */
    private fun enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            binding.location.visibility = View.VISIBLE
            googleMap?.isMyLocationEnabled = true
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            // The activity-scoped listener is dropped when the activity stops. A successful task
            // with a null location falls back to the default coordinates.
            locationClient?.lastLocation?.addOnCompleteListener(this, OnCompleteListener { task ->
                if (task.isSuccessful) {
                    val last = task.result
                    // The camera moves only in locateOnStart mode, so an agent position set from
                    // the intent is never overridden by the device location.
                    if (last != null && locateOnStart) {
                        moveCamera(last.latitude, last.longitude)
                    } else if (locateOnStart) {
                        moveCamera(defaultLat, defaultLng)
                    }
                } else {
                    LogUtil.logVerbose(logTag, "Current location is null. Using defaults.")
                    LogUtil.logInfoWithThrowable(logTag, "Exception: %s", task.exception)
                    if (locateOnStart) {
                        moveCamera(defaultLat, defaultLng)
                    }
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // A fresh token source is created on each start because onStop cancels the previous one,
        // and a cancelled source cannot be reused.
        cancellationTokenSource = CancellationTokenSource()
    }

    override fun onStop() {
        super.onStop()
        cancellationTokenSource?.cancel()
    }

    /**
     * Runs from the activity's location button and returns silently without permission. Unlike
     * enableMyLocation, it centers the camera regardless of locateOnStart. A null or failed result
     * leaves the camera where it is, and a request still pending at onStop is cancelled through
     * the token.
     */
    private fun fetchCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val token = cancellationTokenSource?.token
        locationClient?.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, token)?.addOnCompleteListener(
            this
        ) { task ->
            if (task.isSuccessful) {
                val location = task.result
                if (location != null) {
                    moveCamera(location.latitude, location.longitude)
                }
            }
        }
    }

    /**
     * Adds an agent marker with the default icon and stores the merchant id, or an empty string,
     * as its tag for the click listener. Nothing is added when the map is not ready yet.
     */
    private fun addCustomMarker(merchantId: String?, lat: Double, lng: Double) {
        val icon = BitmapDescriptorFactory.fromResource(R.drawable.map_maker_defult)
        val markerOptions = MarkerOptions()
            .position(LatLng(lat, lng))
            .icon(icon)
        googleMap?.addMarker(markerOptions)?.tag = merchantId.orEmpty()
        LogUtil.logVerbose("TAGmap", "addCustomMarker: $lat $lng")
    }

    /**
     * Adds the preselected agent with the active icon and makes it the selected marker after
     * restoring the previous one. If googleMap is null, selectedMarker ends up null.
     */
    private fun addAgentMarker(merchantId: String?, lat: Double, lng: Double) {
        val icon = BitmapDescriptorFactory.fromResource(R.drawable.map_maker_click)
        val marker = MarkerOptions()
            .position(LatLng(lat, lng))
            .icon(icon)

        googleMap?.addMarker(marker).apply {
            this?.tag = merchantId.orEmpty()
            resetMarkerIcon()
            selectedMarker = this
        }
        LogUtil.logVerbose("TAGmap", "initAgentMarker: $lat $lng")
    }

    /**
     * Safe to call with nothing selected; the selection is always cleared afterwards.
     */
    private fun resetMarkerIcon() {
        selectedMarker?.let {
            val defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_maker_defult)
            it.setIcon(defaultIcon)
        }
        selectedMarker = null
    }

    /**
     * Missing Play services are only recorded and logged; the activity still goes on to load the
     * map.
     */
    override fun initView() {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val result = googleApiAvailability.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            MonitorWrapperUtil.recordEvent("GoogleServiceUnavailable","GoogleMap")
            LogUtil.logDebug("GoogleApiAvailability", " unsuccessful " + ", code $result")
        }
    }

    override fun initData() {
        viewModel.simpleInfoList.observe(this) {
            it?.forEach { merchant ->
                googleMap?.also { map ->
                    addCustomMarker(merchant.merchantId, merchant.lat, merchant.lng)
                }

            }
        }
        viewModel.agentDetail.observe(this) {
            showAgentCard(it)
        }
        // The list excludes the agent whose id matches the intent's merchant id, so that agent
        // gets only the highlighted marker from addAgentMarker. An agent with a latitude or
        // longitude of exactly 0.0 gets no marker, but its card is still shown; a null agentDTO
        // leads to the error dialog through showAgentCard.
        viewModel.listResult.observe(this) { result ->
            result?.also { row ->
                row.agentSimpleInfoDTOList?.forEach { merchant ->
                    googleMap?.also { map ->
                        if (merchant.merchantId != this.merchantId) {
                            addCustomMarker(merchant.merchantId, merchant.lat, merchant.lng)
                        }
                    }
                }
                row.agentDTO?.apply { 
                    if (lat != 0.0 && lng != 0.0) {
                        addAgentMarker(this.merchantId, lat, lng)
                    }
                }
                showAgentCard(row.agentDTO)
            }
        }
        // Any completion event opens the error bottom sheet, whatever its value.
        viewModel.completion.observe(this) {
            showErrorDialog()
        }
    }

    /**
     * Dismissing the sheet also clears the highlight and hides the agent card, leaving the map
     * with no selection.
     */
    private fun showErrorDialog() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_map_error_layout, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setOnDismissListener {
            resetMarkerIcon()
            binding.agentDetail.container.visibility = View.GONE
        }
    }

    /**
     * The map arrives asynchronously, so onMapReady runs some time after this method. initScene
     * and the location button are set up here without waiting for the map.
     */
    override fun initIntentData() {
        val frag = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment = frag
        mapFragment?.getMapAsync(this)
        initScene()
        binding.location.setOnClickWithDelay { fetchCurrentLocation() }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    /**
     * Returns early once the activity is finishing or destroyed, since Glide and the views must
     * not be used then. Worked example: province A, city B and address1 C give "A,B,C.", while
     * province A and city B alone give "A,B,".
     */
    private fun showAgentCard(agent: AgentDTO?) {
        if (this.isFinishing || this.isDestroyed) {
            return
        }

        if (agent == null) {
            showErrorDialog()
            return
        }

        var content: String = ""
        if (!agent.province.isNullOrEmpty()){
            content += "${agent.province},"
        }
        if (!agent.city.isNullOrEmpty()) {
            content += "${agent.city},"
        }
        if (!agent.area.isNullOrEmpty()) {
            content += "${agent.area},"
        }
        if (!agent.address1.isNullOrEmpty()) {
            content += "${agent.address1}."
        }

        var lineLimit = 1
        val tvTitle = binding.agentDetail.title
        val tvContent = binding.agentDetail.content
        val imgAvatar = binding.agentDetail.mapAvatar
        val imgArrow = binding.agentDetail.imgArrow
        val imgClose = binding.agentDetail.mapClose

        binding.agentDetail.container.visibility = View.VISIBLE
        tvTitle.maxLines = 2
        tvTitle.text = agent.merchantName.orEmpty()
        tvContent.maxLines = 2
        tvContent.text = content
        // Posted because the text layout and line count exist only after the next layout pass;
        // reading them earlier would report no ellipsis.
        tvTitle.post {
            updateEllipsis(tvTitle, tvContent, imgArrow)
        }
        // Each call replaces the close and arrow listeners and resets the arrow to pointing down.
        // lineLimit is local to this call, so every new card starts collapsed.
        imgClose.setOnClickWithDelay {
            resetMarkerIcon()
            binding.agentDetail.container.visibility = View.GONE
        }
        imgArrow.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_down_grey, null))
        imgArrow.setOnClickListener {
            lineLimit = toggleExpand(2, lineLimit, 1, imgArrow, this,2, tvTitle, tvContent)
        }
        Glide.with(this)
            .load(agent.logoUrl ?: "")
            .placeholder(R.drawable.map_avatar_default)
            .error(R.drawable.map_avatar_default)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(imgAvatar)
    }

    /**
     * Toggles between the collapsed and expanded state and returns the new state.
     * Collapsed text is limited to [collapsedMaxLines]; expanded text has no line limit.
     */
    private fun toggleExpand(
        collapsedMaxLines: Int,
        lineLimit: Int,
        defaultLimit: Int,
        imgArrow: android.widget.ImageView,
        context: android.content.Context,
        expandLimit: Int,
        vararg views: android.widget.TextView
    ): Int {
        // Trace with the arguments from showAgentCard: lineLimit 1 equals defaultLimit 1, so the
        // arrow points up, maxLines becomes Int.MAX_VALUE and 2 is returned. On the next tap, 2
        // differs from 1, so the arrow points down, maxLines returns to 2 and 1 is returned.
        var finalLimit = collapsedMaxLines
        val newLimit = if (lineLimit == defaultLimit) {
            imgArrow.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_arrow_up_grey, null))
            finalLimit = Int.MAX_VALUE
            expandLimit
        } else {
            imgArrow.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_arrow_down_grey, null))
            defaultLimit
        }
        views.forEach {
            it.maxLines = finalLimit
            it.requestLayout()
        }
        return newLimit
    }

    /**
     * Only the last visible line is checked for an ellipsis. The arrow shows when either text is
     * cut, and is gone when a view has no layout yet, because a missing layout counts as zero.
     */
    private fun updateEllipsis(tvTitle: TextView, tvContent: TextView, imgArrow: android.widget.ImageView) {
        val layout1 = tvTitle.layout
        val lines1 = tvTitle.lineCount
        val ellipsisCount1 = layout1?.getEllipsisCount(lines1 - 1) ?: 0

        val layout2 = tvContent.layout
        val lines2 = tvContent.lineCount
        val ellipsisCount2 = layout2?.getEllipsisCount(lines2 - 1) ?: 0

        imgArrow.setVisibleOrGone(ellipsisCount1 > 0 || ellipsisCount2 > 0)
    }
}
