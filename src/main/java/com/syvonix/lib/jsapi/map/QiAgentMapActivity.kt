/*
 * Drives a map page that shows nearby agents both as Google Map markers and as rows in a list
 * inside a bottom sheet, and keeps the two in step. onCreate may forward the intent's extras to
 * another route instead when MapUtils.isHmsAvailable() reports true. Once the map is ready,
 * onMapReady loads a configured fallback position, sets up the map and camera listeners, and asks
 * for location permission. A usable device fix then moves the camera and sets a distance filter.
 * Each query goes through viewModel.startQueryAgent, and the agentList LiveData comes back into
 * onAgentsLoaded, which rebuilds the markers and the list. Shared state such as myLocation,
 * distanceFilter, cameraMovedByUser and selectedMarker decides how later taps, camera moves and
 * searches behave.
 */
package com.syvonix.lib.jsapi.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.getScreenHeight
import com.syvonix.base.ext.getScreenWidth
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setGroupOnClickWithDelay
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.ActivityQiAgentMapBinding
import com.syvonix.lib.jsapi.map.bean.MerchantNearDTO
import com.syvonix.lib.jsapi.util.QiLocationHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.KvUtils
import com.syvonix.util.LocaleUtil
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.language.MultiLanguages
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.cos
import kotlin.math.ln

import org.json.JSONObject


@DeepLink(pageId = "maps", usecase = "qiCardAgent")
class QiAgentMapActivity : BaseMVVMActivity<ActivityQiAgentMapBinding, QiAgentMapViewModel>(),
    OnMapReadyCallback {
    /**
     * Assigned in initIntentData; the item callbacks and the onResume showRoute update depend on
     * that having already run.
     */
    private lateinit var agentListAdapter: QiAgentMapAdapter
    private var cancellationSource: CancellationTokenSource? = null
    private var googleMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Created in initMap; until onMapReady has run, enableMyLocation's lastLocation call does
     * nothing, because of the safe call.
     */
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Set just before the app settings page is opened in requestPermissionsNow, so the next
     * onResume asks for permission again rather than only checking it.
     */
    private var permissionRequested = false
    private var defaultLat = 0.0
    private var defaultLng = 0.0
    /**
     * Non-null only after a last-known fix that passes QiLocationHelper.isWithinIraq; the within
     * filters, the location button and the distance columns all depend on it.
     */
    private var myLocation: LatLng? = null
    /**
     * Tag is left null, which is how onMarkerClick tells this marker apart from agent markers,
     * whose tag holds a MerchantNearDTO.
     */
    private var meMarker: Marker? = null
    /**
     * Points at the agent marker that has the selected icon; onMapClick and taps on the
     * own-position marker reopen its info window.
     */
    private var selectedMarker: Marker? = null
    /**
     * True when the latest camera move came from a gesture. It makes searchNearbyAgents send the
     * visible bounds, and it makes resetBottomSheet drop the distance filter and collapse the
     * sheet.
     */
    private var cameraMovedByUser = false

    private val tag = "QiAgentMapActivity"

    // 地图视野的公里数
    enum class DistanceFilter(val distanceInKm: Int) {
        /**
         * distanceInKm sets both the search radius and the zoom radius passed to calculateZoom.
         * DEFAULT is never sent as a radius: searchNearbyAgents turns it into null.
         */
        FIVE_KM(5),
        SEVEN_KM(7),
        TEN_KM(10),
        DEFAULT(50)
    }

    /**
     * Reset to DEFAULT in resetLocation before the first search, so the initial query carries no
     * radius.
     */
    private var distanceFilter: DistanceFilter = DistanceFilter.FIVE_KM
    /**
     * Debounce between the camera becoming idle and the search that resetMapTask starts.
     */
    private val refreshDelayMillis = 500L

    // 地图滑动相关变量（用于区分代码触发和手势触发）
    private var skipNextCameraIdle = true
    /**
     * KvUtils key. It is stored after the tip has been shown, so the tip shows at most once per
     * stored state.
     */
    private val withinTipShownKey = "within_tip_showed"

    /**
     * Holds the delayed resetMapTask, the location-button show and the tip show; none of these
     * posts is removed in onDestroy.
     */
    private val handler = Handler()
    /**
     * Only the markers in this list are removed by clearAgentMarkers, so the own-position marker
     * survives every refresh.
     */
    private val agentMarkers: MutableList<Marker> = mutableListOf()

    private val resetMapTask = Runnable {
        resetBottomSheet()
    }

    /**
     * Run 500 ms after a camera idle. A gesture move clears any km filter, because the search
     * switches to the visible region, and collapses the sheet so more of the map shows. Every path
     * ends in a new search.
     */
    private fun resetBottomSheet() {
        if (cameraMovedByUser) {
            if (distanceFilter != DistanceFilter.DEFAULT) {
                distanceFilter = DistanceFilter.DEFAULT
                updateFilterSelection(distanceFilter)
            }

            // 如果是手动拖动地图，则收起底部面板
            if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        // 搜索附近商户
        searchNearbyAgents()
    }

    /**
     * Each new move cancels a pending search. A fling therefore produces a single query, scheduled
     * from its final idle.
     */
    private fun onCameraMoveStarted(reason: Int) {
        // 区分是手势触发还是代码触发
        cameraMovedByUser = (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)

        handler.removeCallbacks(resetMapTask)
    }

    private fun onCameraIdle() {
        handler.removeCallbacks(resetMapTask)
        // skipNextCameraIdle starts true and is set true again in initMap, because that code path
        // searches directly. Skipping the first idle keeps a second query from being queued for
        // the same view. enableMyLocation clears it so that its own move does trigger a search.
        if (skipNextCameraIdle) {
            skipNextCameraIdle = false  // 跳过这次，只用一次
        } else {
            handler.postDelayed(resetMapTask, refreshDelayMillis)
        }
    }

    /**
     * The flag is written right after showWithinTip is called, but the popup inside it only
     * appears once the activity is resumed.
     */
    private fun showWithinTipOnce() {
        showWithinTip()
        KvUtils.put(withinTipShownKey, true)
    }

    /**
     * The forwarding attempt runs before super.onCreate. If navigation throws, the exception is
     * only logged and this page carries on with Google Maps. After finish(), super.onCreate still
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (MapUtils.isHmsAvailable()) {
            intent?.let {
                try{
                    ARouter.getInstance()
                        .build("/adw_huawei/QI_AGENT_MAP")
                        .with(it.extras)
                        .navigation()
                    finish()
                }catch (e:Exception){
                    LogUtil.logDebug(tag, e.message?:"")
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Only records and logs an unavailable Play services status. The map is still requested
     * whatever code comes back.
     */
    override fun initView() {
        val availabilityCode = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(this)
        if (availabilityCode != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            MonitorWrapperUtil.recordEvent(
                "GoogleServiceUnavailable",
                "GoogleMap"
            )
            LogUtil.logDebug(
                "GoogleApiAvailability",
                " unsuccessful , code ${availabilityCode}"
            )
        }
    }

    /**
     * Every emission rebuilds both the list and the markers; a null list is ignored in
     * onAgentsLoaded.
     */
    override fun initData() {
        viewModel.agentList.observe(this) { locations ->
            onAgentsLoaded(locations)
        }
    }

    private fun setFilterSelected(v: TextView?) {
        v?.setBackgroundResource(R.drawable.bg_km_filter_selected)
        v?.setTextColor(ContextCompat.getColor(this, R.color.adw_ref_orange_orange_6))
    }

    private fun setFilterUnselected(v: TextView?) {
        v?.setBackgroundResource(R.drawable.bg_km_filter_unselected)
        v?.setTextColor(ContextCompat.getColor(this, R.color.adw_color_content_secondary))
    }

    /**
     * Exactly one chip is highlighted for the three km values, and none for DEFAULT.
     */
    private fun updateFilterSelection(withinType: DistanceFilter) {
        when (withinType) {
            DistanceFilter.FIVE_KM -> {
                setFilterSelected(binding.withinFiveKm)
                setFilterUnselected(binding.withinSevenKm)
                setFilterUnselected(binding.withinTenKm)
            }

            DistanceFilter.SEVEN_KM -> {
                setFilterUnselected(binding.withinFiveKm)
                setFilterSelected(binding.withinSevenKm)
                setFilterUnselected(binding.withinTenKm)
            }

            DistanceFilter.TEN_KM -> {
                setFilterUnselected(binding.withinFiveKm)
                setFilterUnselected(binding.withinSevenKm)
                setFilterSelected(binding.withinTenKm)
            }
            DistanceFilter.DEFAULT -> {
                setFilterUnselected(binding.withinFiveKm)
                setFilterUnselected(binding.withinSevenKm)
                setFilterUnselected(binding.withinTenKm)
            }
        }
    }

    override fun initIntentData() {
        // 设置返回按钮逻辑
        binding.mapToolbar.setStartAction {
            onBackPressed()
        }

        val height = getScreenHeight()
        // The cast assumes R.id.mapFragment is a SupportMapFragment; getMapAsync later calls
        // onMapReady on this activity.
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        mapFragment?.getMapAsync(this)

        // 设置底部面板的固定高度
        binding.containerFrame.post {
            // Laid out in a post so the container has been measured. The sheet host gets 70% of
            // the screen height, e.g. 1400 px on a 2000 px screen.
            val sheetHeight = (height * 0.7).toInt()  // 设置高度
            binding.mainCoordinatorLayout.layoutParams.height = sheetHeight
            binding.mainCoordinatorLayout.requestLayout()

            val behavior = BottomSheetBehavior.from(binding.bottomSheet)
            behavior.peekHeight = UiUtil.dpToPx(148f)  // 默认展示高度（收起时）
            // With fit-to-contents off, halfExpandedRatio is measured against the sheet host. For
            // a 2000 px screen that is 1000 / 1400 ≈ 0.714, which puts the half state at half the
            // screen height.
            behavior.isFitToContents = false  // 不自动拉伸到内容

            // 半展开时展示屏幕高度的 50%
            behavior.halfExpandedRatio = (height * 0.5f) / sheetHeight

            // 默认状态为半展开
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

            bottomSheetBehavior = behavior

            // 监听 BottomSheet 状态变化
            bottomSheetBehavior = behavior.apply {
                state = BottomSheetBehavior.STATE_HALF_EXPANDED
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    // Fully expanded hides the location button because the sheet covers the map.
                    // Collapsed or half states bring it back, when a location is known, and hide
                    // the scroll-to-top button.
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            setLocationButtonVisible(false)
                        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED
                            || newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                        ) {
                            setAgentToListTopVisible(false)
                            setLocationButtonVisible(true)
                        }
                    }

                    // Any upward slide hides the location button early. It only comes back when a
                    // settled collapsed or half state is reached.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        if (slideOffset > 0) {
                            setLocationButtonVisible(false)
                        }
                    }
                })
            }
        }

        agentListAdapter = QiAgentMapAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = agentListAdapter
        binding.recyclerView.addOnScrollListener(object :
            androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: androidx.recyclerview.widget.RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // The scroll-to-top button shows only while the sheet is fully expanded and the
                // first visible row is past index 0.
                val isScrolled = isListScrolled(recyclerView)
                binding.agentToListTop.visibility =
                    if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
                        && isScrolled
                    ) View.VISIBLE else View.GONE

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Only downward scrolls can load more. The last visible position is handed to
                // loadMoreAgent after the debounce.
                if (dy > 0) {
                    debounceLoadMoreSearch(lastVisibleItemPosition) { page ->
                        viewModel.loadMoreAgent(page)
                    }
                }
            }
        })
        // The adapter's clicks are routed to the activity handlers, which keep markers, dialogs
        // and navigation in step with the list.
        agentListAdapter.onItemClick = { location ->
            onAgentItemClick(location)
        }

        agentListAdapter.onCallClick = { location ->
            onAgentContactClick(location)
        }

        agentListAdapter.onDirectionClick = { location ->
            onAgentLocationClick(location)
        }

        agentListAdapter.onDetailClick = { location ->
            onAgentDetailClick(location)
        }
        agentListAdapter.onTryAgainClick = {
            onAgentListRefresh()
        }

        binding.locationBtn.setOnClickWithDelay {
            onLocationClick(it)
        }

        binding.agentToListTop.setOnClickWithDelay {
            onScrollToTopClick(it)
        }
        binding.llSearchMatch.setGroupOnClickWithDelay {
            onSearchClick(it)
        }

        binding.withinFiveKm.setOnClickWithDelay {
            onFilterSelected(DistanceFilter.FIVE_KM)
        }
        binding.withinSevenKm.setOnClickWithDelay {
            onFilterSelected(DistanceFilter.SEVEN_KM)
        }
        binding.withinTenKm.setOnClickWithDelay {
            onFilterSelected(DistanceFilter.TEN_KM)
        }
    }

    /**
     * Runs once from onMapReady. The camera bounds and zoom limits are set before the first move
     * so that move is clamped.
     */
    private fun initMap(googleMap: GoogleMap) {
        // 限制摄像头的可移动区域
        setupCameraBounds(googleMap)

        // 设置地图缩放级别限制
        googleMap.setMinZoomPreference(6.5f)  // 最低缩放
        googleMap.setMaxZoomPreference(30f) // 最高缩放

        // The first view frames a 50 km radius around the configured fallback point, whatever the
        // filter is at that moment.
        val zoom = calculateZoom(defaultLat, 50)
        // The search is started directly on the next line, so the idle that this move produces is
        // marked to be skipped.
        skipNextCameraIdle = true
        moveCamera(defaultLat, defaultLng, zoom)
        searchNearbyAgents()

        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json)
        )
        googleMap.setOnMarkerClickListener { marker ->
            onMarkerClick(marker)
        }
        googleMap.setOnMapClickListener {
            onMapClick(it)
        }
        locationClient = LocationServices.getFusedLocationProviderClient(this)

        // Setup info window adapter & click listener
        googleMap.setInfoWindowAdapter(MarkerInfoWindowAdapter(this))
        googleMap.setOnInfoWindowClickListener { marker ->
            onInfoWindowClick(marker)
        }
    }

    /**
     * Icons are built lazily on first use. Each one is made once and reused for every marker that
     * shows it.
     */
    private val normalMarkerIcon by lazy { createNormalMarkerIcon() }
    private var withinTipPopup: PopupWindow? = null

    private val selectedMarkerIcon by lazy { createSelectedMarkerIcon() }

    private val meMarkerIcon by lazy { createMeMarkerIcon() }

    @Suppress("ThrowableNotThrown")
    private fun showWithinTip() {
        // launchWhenResumed holds the block until the activity is resumed, so bottomSheet's screen
        // position is read after layout.
        lifecycleScope.launchWhenResumed {
            val location = IntArray(2)
            binding.bottomSheet.getLocationOnScreen(location)
            val y = location[1]

            val inflater = layoutInflater
            val popupView = inflater.inflate(R.layout.popup_within_tip_layout, null)

            withinTipPopup = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The popup's top edge sits 38 dp above the bottom sheet's top on screen.
            val offsetY = y - UiUtil.dpToPx(38f)
            popupView.setOnClickListener {
                withinTipPopup?.dismiss()
            }
            runCatching {
                // The popup is not shown once the activity is finishing or destroyed. return@launchWhenResumed
                // leaves the whole launched block.
                if (isFinishing || isDestroyed) {
                    return@launchWhenResumed
                }
                withinTipPopup?.showAtLocation(binding.bottomSheet, Gravity.NO_GRAVITY, 0, offsetY)
            }
        }
    }

    /**
     * Showing needs a known location. With myLocation null, a true request still hides the layout.
     */
    private fun setWithinLayoutVisible(show: Boolean) {
        if (!show || myLocation == null) {
            binding.withinLayout.setGone()
        } else {
            binding.withinLayout.setVisible()
        }
    }

    private fun setAgentToListTopVisible(show: Boolean) {
        if (!show || binding.recyclerView.visibility != View.VISIBLE) {
            binding.agentToListTop.setGone()
        } else {
            binding.agentToListTop.setVisible()
        }
    }

    /**
     * The new marker is added before the old one is removed, and only then stored. If googleMap is
     * null, the old marker is still removed and meMarker becomes null.
     */
    private fun showMeMarker(lat: Double, lng: Double) {
        val markerIcon = meMarkerIcon

        val markerOptions = MarkerOptions()
            .position(LatLng(lat, lng))
            .icon(markerIcon)
        val marker = googleMap?.addMarker(markerOptions)
        removeMeMarker()
        marker?.tag = null
        meMarker = marker
    }

    /**
     * Hiding is immediate. Showing waits 50 ms and then one more post, so the button is placed
     * against the sheet's settled position.
     */
    private fun setLocationButtonVisible(show: Boolean) {
        if (!show || myLocation == null) {
            binding.locationBtn.setGone()
        } else {
            handler.postDelayed({
                showLocationButton()
            }, 50L)
        }
    }

    private fun showLocationButton() {
        postPositionLocationButton()
        binding.locationBtn.setVisible()
    }

    // 按钮位置基于底部面板的外层容器计算，而不是 mapFragment
    private fun positionLocationButton() {
        // 将 locationBtn 放在 bottomSheet 顶部之上
        val sheetTop = binding.mainCoordinatorLayout.y + binding.bottomSheet.y // 计算底部面板顶部位置
        // The button's top sits 56 dp above the sheet's top edge, measured in the shared parent's
        // coordinates.
        binding.locationBtn.y = sheetTop - UiUtil.dpToPx(56f) // 将按钮定位在板块顶部
    }

    private fun postPositionLocationButton() {
        binding.locationBtn.post {
            positionLocationButton()
        }
    }

    /**
     * A marker with a non-null tag is an agent. Tapping a different agent moves the selected icon
     * to it and tells the adapter; tapping the current one only reopens its window.
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        if (marker.tag != null && marker.id != selectedMarker?.id) {
            resetSelectedMarkerIcon()

            runCatching {
                if (marker.isVisible) {
                    marker.setIcon(selectedMarkerIcon)
                }
            }
            selectedMarker = marker

            val agentLocation = marker.tag as? MerchantNearDTO
            agentListAdapter.selectAgent(agentLocation)
        }

        // 显示 InfoWindow
        if (marker.tag != null) {
            // Tapping the own-position marker, which has a null tag, shows the selected agent's
            // window, if there is one.
            marker.showInfoWindow()
        } else {
            selectedMarker?.showInfoWindow()
        }

        // Returning true consumes the tap, so the map's default behaviour for a marker tap is
        // skipped; the info window is shown by hand above.
        return true
    }

    private fun onMapClick(latLng: LatLng) {
        selectedMarker?.showInfoWindow()
    }

    /**
     * Markers without a MerchantNearDTO tag, such as the own-position marker, do nothing when
     * their window is tapped.
     */
    private fun onInfoWindowClick(marker: Marker) {
        (marker.tag as? MerchantNearDTO)?.let { location ->
            openAgentDetail(location)
        }
    }

    private fun createNormalMarkerIcon(): BitmapDescriptor {
        return createMarkerIcon(R.drawable.ic_map_agent_maker)
    }

    private fun createSelectedMarkerIcon(): BitmapDescriptor {
        return createMarkerIcon(R.drawable.ic_map_agent_maker_click)
    }

    /**
     * LocaleUtil.isEnglish picks between two drawables for the own-position marker.
     */
    private fun createMeMarkerIcon(): BitmapDescriptor {
        if (LocaleUtil.isEnglish()) {
            return createMarkerIcon(R.drawable.ic_map_agent_maker_me)
        } else {
            return createMarkerIcon(R.drawable.ic_map_agent_maker_me_ar)
        }
    }

    /**
     * The list is replaced before the markers are rebuilt. addAgentMarker re-points selectedMarker
     * at the new marker whose item is flagged isSelected. Items with a null info get a row but no
     * marker.
     */
    private fun onAgentsLoaded(locations: List<AgentItem>?) {
        locations?.let {
            agentListAdapter.setList(it)

            clearAgentMarkers() // 清除旧的标记

            // 如果列表不为空则显示marker
            if (it.isNotEmpty()) {
                it.forEach { location ->
                    location.info
                        ?.let { info ->
                            addAgentMarker(
                                location, info,
                                info.gpsInfo.latitude,
                                info.gpsInfo.longitude
                            )
                        }
                }
            }
            // Reapplies the selected icon and window, because the rebuilt markers were all created
            // with the normal icon.
            runCatching {
                selectedMarker?.let {
                    it.showInfoWindow()
                    if (it.isVisible) {
                        it.setIcon(selectedMarkerIcon)
                    }
                }
            }
        }
    }

    /**
     * The merchant DTO is kept in the marker tag. findAgentMarker, onMarkerClick and
     * onInfoWindowClick all read it back from there.
     */
    private fun addAgentMarker(item: AgentItem, info: MerchantNearDTO, lat: Double, lng: Double) {
        val markerIcon = normalMarkerIcon
        val markerOptions = MarkerOptions()
            .position(LatLng(lat, lng))
            .icon(markerIcon)
        // With no map yet, marker is null. Nothing is tracked, and a selected item sets
        // selectedMarker to null.
        val marker = googleMap?.addMarker(markerOptions)
        marker?.tag = info
        // 将marker添加到agentMarkers中
        marker?.let { agentMarkers.add(it) }
        if (item.isSelected) {
            selectedMarker = marker
        }
    }

    /**
     * Camera targets are clamped to the rectangle between the two QiLocationHelper corner points.
     */
    private fun setupCameraBounds(googleMap: GoogleMap) {
        // 摄像机目标可移动的矩形区域
        val center = LatLngBounds(
            // 西南角
            QiLocationHelper.getSouthWestPoint(),    // 最小经纬度，对应的西南角
            // 东北角
            QiLocationHelper.getNorthEastPoint()   // 最大经纬度，对应的东北角
        )

        googleMap.setLatLngBoundsForCameraTarget(center)
        // Runs once the map has loaded, after initMap's first moveCamera, so it can replace that
        // view with the whole allowed bounds using 100 px padding, unless the view is already
        // centred on a known location.
        googleMap.setOnMapLoadedCallback {
            if (myLocation == null) {
                fitCameraToBounds(googleMap, center)
            }
        }
    }

    /**
     * 100 px of padding around the bounds. runCatching absorbs the exception that newLatLngBounds
     * can raise when the map has no size yet.
     */
    private fun fitCameraToBounds(googleMap: GoogleMap, bounds: LatLngBounds) {
        runCatching {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
        }
    }

    /**
     * Frames twice the radius plus 10%, spread across the screen width in dp, then inverts the
     * metres-per-pixel formula. For 5 km: 11 000 m / 392.7 dp (1080 px at density 2.75) ≈ 28.0 m
     * per dp. At latitude 0 that gives log2(156 543 / 28.0) ≈ 12.45; at latitude 60 the cosine
     * halves the base, giving ≈ 11.45.
     */
    private fun calculateZoom(latitude: Double, distanceInKm: Int): Float {
        val density = resources.displayMetrics.density
        // 两倍于半径的范围
        val mapRange = (distanceInKm.toDouble() * 2 * 1000) * 1.1 // 缩放系数，保证不卡在边
        val mapWidthInMeters = mapRange / (getScreenWidth() / density)
        // 由 156543.03392 * cos(lat) / 2^zoom = 每像素米数 反推 zoom
        val base = 156543.03392 * cos(Math.toRadians(latitude))
        // The result is not rounded or clamped here. The map's own min and max zoom preferences
        // limit it.
        val zoom = (ln(base / mapWidthInMeters) / ln(2.0)).toFloat()
        LogUtil.logVerbose(tag, "zoom = $zoom")
        return zoom
    }

    /**
     * Removes each agent marker from the map before the list is emptied. The own-position marker
     * is not in this list.
     */
    private fun clearAgentMarkers() {
        for (marker in agentMarkers) {
            marker.remove()
        }
        agentMarkers.clear()
    }

    /**
     * Order matters. The fallback point has to be loaded before initMap moves the camera to it,
     * and the location state is reset before the first search runs. The permission request comes
     * last, since enableMyLocation needs googleMap and locationClient.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // 加载默认经纬度
        loadDefaultLocation()

        // 重置定位相关状态
        resetLocation()
        initMap(googleMap)
        setCameraListeners(googleMap)
        requestLocationPermission(googleMap)
    }

    /**
     * Clears the known position, so the within layout and the location button hide, and the first
     * search carries no radius.
     */
    private fun resetLocation() {
        myLocation = null
        setWithinLayoutVisible(false)
        setLocationButtonVisible(false)
        distanceFilter = DistanceFilter.DEFAULT
    }

    /**
     * Reads "Lat" and "Lng" from the remote JSON config. A missing config, missing key or
     * unreadable value falls back to the built-in numbers, because getDouble's exception is caught
     * by runCatching.
     */
    private fun loadDefaultLocation() {
        val defLocation: JSONObject? = WalletService.getJsonConfig("map_agent_default_location")
        defaultLat = runCatching {
            defLocation?.getDouble("Lat") ?: 33.21
        }.getOrDefault(33.21)
        defaultLng = runCatching {
            defLocation?.getDouble("Lng") ?: 44.22
        }.getOrDefault(44.22)
        // The view model receives the fallback point right away as its gpsLocation.
        viewModel.gpsLocation = LatLng(defaultLat, defaultLng)
    }

    /**
     * The start listener records whether a move came from a gesture. The idle listener schedules
     * the debounced search.
     */
    private fun setCameraListeners(googleMap: GoogleMap) {
        googleMap.setOnCameraMoveStartedListener { reason ->
            onCameraMoveStarted(reason)
        }
        googleMap.setOnCameraIdleListener {
            onCameraIdle()
        }
    }

    /**
     * This moves the camera instantly, not with an animation. It still fires the move-started and
     * idle listeners with a non-gesture reason.
     */
    private fun moveCamera(lat: Double, lng: Double, zoom: Float) {
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom)
        )
    }

    /**
     * Does nothing until the map exists. The centre is the device location if known, else the
     * fallback point.
     */
    private fun searchNearbyAgents() {
        googleMap?.run {
            val target = myLocation ?: LatLng(defaultLat, defaultLng)
            // DEFAULT sends a null radius. The other filters send 5, 7 or 10.
            val distance = when (distanceFilter) {
                DistanceFilter.DEFAULT -> null
                else -> distanceFilter.distanceInKm
            }
            // The visible bounds are only sent after a gesture move. Code-driven moves search by
            // centre and radius alone.
            val region = if (cameraMovedByUser) {
                projection.getVisibleRegion().latLngBounds
            } else {
                null
            }
            viewModel.startQueryAgent(target, distance, region)
        }
    }

    /**
     * Tapping the active chip toggles it off. With FIVE_KM active, tapping it gives DEFAULT; with
     * DEFAULT, tapping 7 km gives SEVEN_KM. The check compares distanceInKm, so DEFAULT's 50 never
     * matches a chip.
     */
    private fun onFilterSelected(filter: DistanceFilter) {
        // 如果被点击的已经是当前选中的filter，就恢复成默认
        distanceFilter = if (distanceFilter.distanceInKm == filter.distanceInKm) {
            DistanceFilter.DEFAULT
        } else {
            filter
        }

        updateFilterSelection(distanceFilter)

        // The camera only moves when a device location exists. That move's idle then triggers the
        // search with the new filter.
        myLocation?.run {
            moveCamera(
                latitude,
                longitude,
                calculateZoom(latitude, distanceFilter.distanceInKm)
            )
        }
    }

    /**
     * An agent matches by exact LatLng equality plus merchantId, so two agents at one point are
     * still told apart.
     */
    private fun findAgentMarker(targetLatLng: LatLng, agentId: String): Marker? {
        return agentMarkers.find { marker ->
            val merchant = marker.tag as? MerchantNearDTO
            merchant != null
                    && marker.position == targetLatLng
                    && merchant.merchantId == agentId
        }
    }

    /**
     * The old selection's icon is reset first. If no marker matches, the old selection stays in
     * selectedMarker, now showing the normal icon.
     */
    private fun onAgentItemClick(location: MerchantNearDTO) {
        resetSelectedMarkerIcon()

        val targetLatLng = LatLng(location.gpsInfo.latitude, location.gpsInfo.longitude)
        val agentMarker = findAgentMarker(targetLatLng, location.merchantId)
        if (agentMarker != null) {
            runCatching {
                agentMarker.showInfoWindow()
                if (agentMarker.isVisible) {
                    agentMarker.setIcon(selectedMarkerIcon)
                }
            }
            selectedMarker = agentMarker
        }
    }

    private fun resetSelectedMarkerIcon() {
        runCatching {
            if (selectedMarker?.isVisible == true) {
                selectedMarker?.setIcon(normalMarkerIcon)
            }
        }
    }

    /**
     * Rows without a contact number do nothing when their call action is tapped.
     */
    private fun onAgentContactClick(location: MerchantNearDTO) {
        location.contactNumber?.let { contactNumber ->
            QiAgentDialog(this).showPhoneOptions(contactNumber)
        }
    }

    /**
     * Directions need the permission and a known position. If the permission is missing the
     * permission dialog opens; if the position is still unknown a wait toast shows.
     */
    private fun onAgentLocationClick(location: MerchantNearDTO) {
        location.gpsInfo?.let { gpsInfo ->
            if (!QiLocationHelper.hasLocationPermission(this)) {
                showPermissionDialog()
            } else if (myLocation == null) {
                ToastUtil.showShortToast(getString(R.string.map_wait_get_location))
            } else {
                QiAgentDialog(this).showMapOptions(gpsInfo)
            }
        }
    }

    private fun onAgentDetailClick(location: MerchantNearDTO) {
        openAgentDetail(location)
    }

    /**
     * The retry action from the list simply repeats the current query.
     */
    private fun onAgentListRefresh() {
        searchNearbyAgents()
    }

    /**
     * From DEFAULT the button goes back to 5 km; a km filter already active is kept. It does
     * nothing until myLocation is known.
     */
    private fun onLocationClick(view: View) {
        myLocation?.run {
            if (distanceFilter == DistanceFilter.DEFAULT) {
                distanceFilter = DistanceFilter.FIVE_KM
            }
            updateFilterSelection(distanceFilter)
            moveCamera(latitude, longitude, calculateZoom(latitude, distanceFilter.distanceInKm))
        }
    }

    private fun onScrollToTopClick(view: View) {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * The search page gets the device location only when it passes the same region check;
     * otherwise it gets null.
     */
    private fun onSearchClick(view: View) {
        val meLocation = myLocation?.takeIf { QiLocationHelper.isWithinIraq(it) }
        openAgentSearch(meLocation)
    }

    /**
     * A new source is made on every start, because a cancelled source stays cancelled; onStop
     * cancels it.
     */
    override fun onStart() {
        super.onStart()
        cancellationSource = CancellationTokenSource()
    }

    override fun onStop() {
        super.onStop()
        cancellationSource?.cancel()
    }

    /**
     * Asks for both coarse and fine location. Either grant path ends in enableMyLocation, which
     * reads whichever of the two is held.
     */
    private fun requestLocationPermission(googleMap: GoogleMap) {
        XXPermissions.with(this)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    enableMyLocation()
                }

                // A list of two denied permissions means neither was granted, and the dialog only
                // appears once the system will no longer ask. A single denial means the other
                // permission was granted, so location still starts.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    val isAllDenied = permissions.size == 2
                    if (isAllDenied) {
                        if (doNotAskAgain) {
                            showPermissionDialog(permissions)
                        }
                    } else {
                        enableMyLocation()
                    }
                }
            })
    }

    /**
     * Set on the first enableMyLocation call that finds a permission. onResume uses it so it does
     * not re-enable location on every resume.
     */
    private var locationGranted: Boolean = false

    /**
     * The lint warning is suppressed because the checkSelfPermission test below guards the
     * location call.
     */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationGranted = true
            // The map's own location layer and button are turned off. The position is shown with
            // meMarker and locationBtn.
            googleMap?.isMyLocationEnabled = false
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            // Uses the cached last fix, not a fresh request. A null result leaves the page on the
            // fallback view with no message.
            locationClient?.lastLocation?.addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // 使用设备的最后已知位置
                    val lastLocation = task.result
                    if (lastLocation != null) {
                        val target = LatLng(lastLocation.latitude, lastLocation.longitude)
                        // A fix outside the QiLocationHelper region is never stored as myLocation.
                        // Distance columns and row actions are turned off, and a toast shows.
                        if (QiLocationHelper.isWithinIraq(target)) {
                            myLocation = target
                            viewModel.meLocation = target
                            agentListAdapter.showDistance = true
                            agentListAdapter.showActions = true
                            showMeMarker(target.latitude, target.longitude)
                            setWithinLayoutVisible(true)
                            setLocationButtonVisible(true)
                            showWithinTipIfNeeded()
                            // If the user has not panned yet, the camera moves to the fix at 5 km.
                            // Otherwise their view is kept and searched as a region with no
                            // radius.
                            if (!cameraMovedByUser) {
                                distanceFilter = DistanceFilter.FIVE_KM
                                updateFilterSelection(distanceFilter)
                                // Clearing the flag lets this programmatic move's idle trigger the
                                // debounced search; no search is started directly in this branch.
                                skipNextCameraIdle = false
                                moveCamera(
                                    target.latitude,
                                    target.longitude,
                                    calculateZoom(target.latitude, distanceFilter.distanceInKm)
                                )
                            } else {
                                distanceFilter = DistanceFilter.DEFAULT
                                updateFilterSelection(distanceFilter)
                                // Search agents in the visible region
                                searchNearbyAgents()
                            }
                        } else {
                            runCatching {
                                agentListAdapter.showDistance = false
                                agentListAdapter.showActions = false
                                agentListAdapter.notifyDataSetChanged()
                            }
                            // Out of range
                            ToastUtil.showInfoToast(getString(R.string.map_not_in_iraqi_region))
                        }
                    }
                } else {
                    LogUtil.logVerbose(tag, "Current location is null. Using defaults.")
                    LogUtil.logInfoWithThrowable(tag, "Exception: %s", task.exception)
                }
            }
        }
    }

    /**
     * Shows once, 500 ms after a valid fix, and only while the stored flag is still false.
     */
    private fun showWithinTipIfNeeded() {
        if (!KvUtils.getBoolean(withinTipShownKey, false) && myLocation != null) {
            handler.postDelayed({
                showWithinTipOnce()
            }, 500L)
        }
    }

    /**
     * True once the first visible row is past index 0; false for any other layout manager.
     */
    private fun isListScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView): Boolean {
        val layoutManager =
            recyclerView.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
        if (layoutManager != null) {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            return firstVisible > 0
        }
        return false
    }

    private var loadMoreJob: Job? = null

    /**
     * Each call cancels the pending job, so only the last call within 500 ms runs its action. The
     * job runs in its own Main-dispatcher scope, not the lifecycle scope.
     */
    private fun debounceLoadMoreSearch(
        lastP: Int,
        delayMillis: Long = 500L,
        action: (Int) -> Unit
    ) {
        loadMoreJob?.cancel()
        loadMoreJob = CoroutineScope(Dispatchers.Main).launch {  // 在主线程执行
            // 延迟后执行
            delay(delayMillis)
            action(lastP)
        }
    }

    /**
     * The detail page receives one JSON string under DISPLAY_INFO_JSON. The last field tells it
     * whether a device location is known.
     */
    private fun openAgentDetail(merchantNearDTO: MerchantNearDTO) {
        val json = QiAgentDetailActivity.buildDisplayInfoJson(
            merchantNearDTO.merchantName,
            merchantNearDTO.locationDTO,
            merchantNearDTO.contactNumber,
            merchantNearDTO.distanceToCurrentLocation.toString(),
            merchantNearDTO.gpsInfo,
            myLocation != null
        )
        ARouter.getInstance()
            .build("/adw_jsapi/QiAgentDetailActivity")
            .withString("DISPLAY_INFO_JSON",json)
            .navigation()
    }

    private fun openAgentSearch(meLocation: LatLng?) {
        ARouter.getInstance()
            .build("/adw_jsapi/QiAgentSearchActivity")
            .withParcelable("ME_LOCATION", meLocation)
            .navigation()
    }

    /**
     * Any touch on the page dismisses the tip popup, then the event is dispatched as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        withinTipPopup?.dismiss()
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The drawable is rasterised at its intrinsic size into an ARGB_8888 bitmap. A drawable that
     * is not a VectorDrawable fails the cast and falls through to the generic path.
     */
    private fun createMarkerIcon(drawableId: Int): BitmapDescriptor {
        try {
            // 1. 获取VectorDrawable
            val drawable =
                ContextCompat.getDrawable(this, drawableId) as VectorDrawable
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // 注意：先设置 bounds 再绘制
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            // 4. 创建 BitmapDescriptor
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback draws any Drawable type. A null drawable gives a blank 18 x 18 bitmap.
            val drawable = ContextCompat.getDrawable(this, drawableId)

            // 创建 Bitmap（drawable 为 null 时使用 18 x 18）
            val bitmap = Bitmap.createBitmap(
                drawable?.intrinsicWidth ?: 18,  // 如果 drawable 为 null，使用默认宽度
                drawable?.intrinsicHeight ?: 18, // 如果 drawable 为 null，使用默认高度
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            drawable?.setBounds(0, 0, canvas.width, canvas.height)
            drawable?.draw(canvas)

            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    private fun removeMeMarker() {
        meMarker?.remove()
        meMarker = null
    }

    /**
     * The default asks for both location permissions. The dialog's confirm action opens the
     * settings page through requestPermissionsNow.
     */
    private fun showPermissionDialog(permissions: List<String> = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )) {
        PermissionDialog().showLocationPermission(this) {
            requestPermissionsNow(permissions)
        }
    }


    /**
     * The flag is set before leaving for the settings page, so onResume runs the permission check
     * on return.
     */
    private fun requestPermissionsNow(permissions: List<String>) {
        permissionRequested = true
        XXPermissions.startPermissionActivity(this, permissions)
    }

    /**
     * After a return from settings, permission is requested again. Otherwise location starts once
     * if the permission already exists and enableMyLocation has not found it yet.
     */
    override fun onResume() {
        super.onResume()
        if (permissionRequested) {
            permissionRequested = false
            XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        enableMyLocation()
                        LogUtil.logDebug("TAGmap", "onGranted: ")
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    }
                })
        } else {
            if (QiLocationHelper.hasLocationPermission(this)) {
                if (!locationGranted) {
                    enableMyLocation()
                }
            }
        }
        // The route action follows the current permission on every resume. runCatching swallows
        // any failure while the adapter is being updated.
        runCatching {
            agentListAdapter.showRoute = QiLocationHelper.hasLocationPermission(this)
        }
    }

    /**
     * MultiLanguages.attach wraps the base context, so resources resolve in the language chosen in
     * the app.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    override fun onDestroy() {
        // Dropping the client reference means no later enableMyLocation call can start a new
        // lastLocation request.
        locationClient = null
        super.onDestroy()
        mapFragment?.onDestroy()
    }
}
