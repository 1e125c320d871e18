/*
 * Shows one selected merchant on a Google map inside a fragment. initData takes the merchant from
 * the arguments and the user's last location from the host activity, and initView asks for the map
 * asynchronously. onMapReady then loads the default camera point, sets bounds, style and
 * listeners, and binds the merchant card and markers. requestLastLocation refreshes currentLatLng
 * and the direction button each time a fix comes back; onResume calls it, and so does
 * bindMerchantInfo once it has created the location client. GoogleMap is null until onMapReady, so
 * marker and camera calls go through safe calls.
 */
package com.syvonix.lib.jsapi.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.FragmentQiSearchMapBinding
import com.syvonix.lib.jsapi.map.bean.MerchantNearDTO
import com.syvonix.lib.jsapi.util.QiLocationHelper
import com.syvonix.service.WalletService
import com.syvonix.util.FastClickUtils
import com.syvonix.util.LocaleUtil
import com.alibaba.android.arouter.launcher.ARouter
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
import com.hjq.permissions.XXPermissions

/**
 * 搜索地图fragment
 */
class QiSearchMapFragment : BaseMVVMFragment<FragmentQiSearchMapBinding, BaseViewModel>(),
    OnMapReadyCallback {

    /**
     * 谷歌地图
     */
    private var googleMap: GoogleMap? = null

    /**
     * 谷歌地图fragment
     */
    private var mapFragment: SupportMapFragment? = null

    /**
     * 当前标记的商户信息
     */
    private var selectedMerchant: MerchantNearDTO? = null

    /**
     * 缺省纬度
     */
    private var defaultLat: Double = 0.0

    /**
     * 缺省经度
     */
    private var defaultLng: Double = 0.0

    /**
     * 上次获取的位置
     */
    private var currentLatLng: LatLng? = null

    /**
     * 当前标记的商户marker
     */
    private var selectedMarker: Marker? = null

    /**
     * 坐标提供
     */
    private var locationClient: FusedLocationProviderClient? = null

    /**
     * 默认放大层级
     */
    private val defaultZoom = 13.0f

    /**
     * 南西区域边界
     */
    private val southWestBound by lazy {
        // Resolved on first access, in setupCameraBounds, from remote JSON config. It falls back
        // to a fixed corner when the value is absent, fails to read or is out of range.
        this.loadAreaPoint(IraqPoint.SouthWest)
    }

    /**
     * 北东区域边界
     */
    private val northEastBound by lazy {
        this.loadAreaPoint(IraqPoint.NorthEast)
    }

    /**
     * The vector is rasterised once per fragment instance, on first use. This needs an attached
     * activity because createMarkerIcon calls requireActivity.
     */
    private val clickIcon by lazy {
        createMarkerIcon(R.drawable.ic_map_agent_maker_click)
    }

    /**
     * The locale is checked only at first access, so the chosen icon variant stays fixed for the
     * life of this fragment instance.
     */
    private val meIcon by lazy {
        if (LocaleUtil.isEnglish()) {
            createMarkerIcon(R.drawable.ic_map_agent_maker_me)
        } else {
            createMarkerIcon(R.drawable.ic_map_agent_maker_me_ar)
        }
    }

    /**
     * The map arrives later through onMapReady, so all setup that needs GoogleMap is deferred
     * there.
     */
    override fun initView() {
        (childFragmentManager.findFragmentById(R.id.searchMapFragment) as SupportMapFragment)
            .getMapAsync(this)

        // The callback is created disabled, and while disabled it does not intercept back presses.
        // The toolbar start action goes through the activity's normal back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
        this.binding.mapToolbar.setStartAction {
            requireActivity().onBackPressed()
        }
    }

    override fun initEvents() {

    }

    /**
     * Either value may end up null. If the host is not a QiAgentSearchActivity, currentLatLng
     * stays null, and bindMerchantInfo then hides the distance views and the location button.
     */
    override fun initData() {
        val parentA = activity as? QiAgentSearchActivity
        this.currentLatLng = parentA?.meLocation
        selectedMerchant = arguments?.getSerializable("SEARCH_QUERY") as? MerchantNearDTO
    }

    /**
     * Forwards destroy to the stored map fragment reference, if one was set.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapFragment?.onDestroy()
    }

    /**
     * The default point must be loaded before setupMap, which moves the camera to
     * defaultLat/defaultLng. bindMerchantInfo then re-centres the camera on the merchant when one
     * is present.
     */
    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        // 设置地图的一些属性
        loadDefaultLocation()
        setupMap(map)
        this.bindMerchantInfo()
    }

    /**
     * Until bindMerchantInfo creates locationClient, this call finds a null client and does
     * nothing. After that, each resume asks for a fresh last location.
     */
    override fun onResume() {
        super.onResume()
        this.requestLastLocation()
    }

    /**
     * 权限检查
     */
    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        // Either fine or coarse permission is enough. With neither, the method returns silently
        // and does not prompt.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // 获取当前位置的经纬度
        val locationResult = locationClient?.lastLocation
        // The listener is scoped to the activity, so the Task API drops it when the activity
        // stops. A successful task can still have a null result when no fix is cached, and that
        // case is ignored.
        locationResult?.addOnCompleteListener(requireActivity()) { task ->
            if (task.isSuccessful) {
                task.result?.let {
                    val currentLat = it.latitude
                    val currentLng = it.longitude
                    // 获取到最新位置后更新
                    currentLatLng = LatLng(currentLat, currentLng)
                    // This refreshes only the direction button. The distance views, the
                    // own-location marker and the location button set in bindMerchantInfo are not
                    // redrawn.
                    updateLocationVisibility(currentLatLng!!)
                }
            }
        }
    }

    /**
     * 设置地图边界
     */
    private fun setupCameraBounds(googleMap: GoogleMap) {
        // 设置地图的边界，确保用户无法滚动地图超出该区域
        val boundy = LatLngBounds(
            southWestBound, northEastBound
        )

        // Limits where the camera centre may go, so the user cannot pan the target outside the
        // configured rectangle.
        googleMap.setLatLngBoundsForCameraTarget(boundy)

        // newLatLngBounds with padding needs the map to be laid out, so it runs after load, and
        // any exception is swallowed. Because it runs after load, this fit-to-bounds can replace
        // the merchant-centred camera set in bindMerchantInfo.
        googleMap.setOnMapLoadedCallback {
            // 将地图视图的边界自适应到显示中
            try {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundy, 100))
            } catch (ex: Throwable) {
                /* no-op */
            }
        }
    }

    /**
     * The default list covers both location permissions. Confirming the dialog opens the
     * permission settings page for them through XXPermissions.
     */
    private fun showPermissionDialog(
        perCheckList: List<String> = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    ) {
        PermissionDialog().showLocationPermission(requireActivity()) {
            XXPermissions.startPermissionActivity(
                requireActivity(),
                perCheckList
            )
        }
    }

    /**
     * 设置谷歌地图
     */
    private fun setupMap(googleMap: GoogleMap) {
        this.setupCameraBounds(googleMap)
        // Zoom is clamped to the 6.5–30 range. The default zoom of 13 falls inside it.
        googleMap.setMinZoomPreference(6.5f)
        googleMap.setMaxZoomPreference(30.0f)
        this.googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    defaultLat,
                    defaultLng
                ), defaultZoom
            )
        )
        // 应用自定义样式
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireActivity(), R.raw.style_json
            )
        )

        // mark被点击后显示，再点击弹出商户详细
        googleMap.setOnMarkerClickListener { marker ->
            marker.tag ?: return@setOnMarkerClickListener true
            // Markers with a null tag, such as the own-location marker, just consume the tap. Taps
            // that FastClickUtils judges too quick at 500 ms skip showing the window. Returning
            // true suppresses the map's default marker-click handling.
            if (!FastClickUtils.isFastClick(500)) {
                marker.showInfoWindow()
            }
            true
        }

        // 点击地图时重新显示当前商户的信息窗口
        googleMap.setOnMapClickListener {
            // A map tap would normally dismiss the info window, so the selected merchant's window
            // is reopened.
            selectedMarker?.showInfoWindow()
        }

        // Info windows are built by MarkerInfoWindowAdapter instead of the default title/snippet
        // view.
        googleMap.setInfoWindowAdapter(MarkerInfoWindowAdapter(requireActivity()))

        googleMap.setOnInfoWindowClickListener {
            // Only markers tagged with a MerchantNearDTO open the detail page.
            val merchantDTO = it.tag as? MerchantNearDTO
            merchantDTO?.let { merchant ->
                openAgentDetail(merchant)
            }
        }
    }

    /**
     * The cast throws if the resource is not a VectorDrawable. The bitmap takes the drawable's
     * intrinsic size, and the drawable is stretched to fill the whole canvas.
     */
    private fun createMarkerIcon(resourceID: Int): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(
            requireActivity(), resourceID
        ) as VectorDrawable
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Latitude and longitude are read and checked independently. For example, a config
     * southWestLat of 200.0 fails isValidLatitude and falls back to 29.0633, while a valid
     * southWestLng from config is still used. runCatching turns any lookup exception into the
     * fallback value.
     */
    private fun loadAreaPoint(point: IraqPoint): LatLng {
        val iraqAreaPoint =
            WalletService.getJsonConfig("iraq_area_points")
        val isSouthWest = point == IraqPoint.SouthWest
        val defaultLatLng = if (isSouthWest) {
            LatLng(29.0633, 38.7765)
        } else {
            LatLng(37.3787, 48.7002)
        }
        val baseLat = runCatching {
            if (isSouthWest) {
                iraqAreaPoint?.getDouble("southWestLat") ?: defaultLatLng.latitude
            } else {
                iraqAreaPoint?.getDouble("northEastLat") ?: defaultLatLng.latitude
            }
        }.getOrDefault(defaultLatLng.latitude)
        val baseLng = runCatching {
            if (isSouthWest) {
                iraqAreaPoint?.getDouble("southWestLng") ?: defaultLatLng.longitude
            } else {
                iraqAreaPoint?.getDouble("northEastLng") ?: defaultLatLng.longitude
            }
        }.getOrDefault(defaultLatLng.longitude)
        return LatLng(
            if (isValidLatitude(baseLat)) baseLat else defaultLatLng.latitude,
            if (isValidLongitude(baseLng)) baseLng else defaultLatLng.longitude
        )
    }

    /**
     * AMCSEntranceControl decides, for this feature key, which block runs. The first block shows
     * the call icon and the second hides it.
     */
    private fun updateAgentPhoneVisibility() {
        // 根据控制是否显示拨打电话小图标
        AMCSEntranceControl.runIfFeatureEnabled(
            AMCSFeatureEnum.DISABLE_AGENT_PHONE_NUMBER,
            {
                binding.itemMapAgent.mapAgentActionCall.setVisible()
            },
            {
                binding.itemMapAgent.mapAgentActionCall.setGone()
            }
        )
    }

    /**
     * Missing or unreadable values fall back to 33.21 and 44.22. Unlike loadAreaPoint, there is no
     * range check here.
     */
    private fun loadDefaultLocation() {
        val config = WalletService.getJsonConfig("map_agent_default_location")
        val lat = runCatching {
            config?.getDouble("Lat") ?: 33.21
        }.getOrDefault(33.21)
        val lng = runCatching {
            config?.getDouble("Lng") ?: 44.22
        }.getOrDefault(44.22)
        defaultLat = lat
        defaultLng = lng
    }

    // 在当前位置添加marker
    private fun addPlaceholderMarker(lat: Double, lng: Double) {
        // The tag is set to null so the marker-click and info-window-click listeners ignore this
        // marker.
        val marker = googleMap?.addMarker(
            MarkerOptions()
                .position(LatLng(lat, lng))
                .icon(meIcon)
        )
        marker?.tag = null
    }

    /**
     * The range is inclusive, so exactly -90 and 90 are accepted; isValidLongitude likewise
     * accepts ±180.
     */
    private fun isValidLatitude(lat: Double): Boolean {
        return lat in -90.0..90.0
    }

    private fun isValidLongitude(lng: Double): Boolean {
        return lng in -180.0..180.0
    }

    /**
     * 打开QI代理网点详情
     */
    private fun openAgentDetail(merchantNearDTO: MerchantNearDTO) {
        // Without a known location, false is passed, so the detail page is built as if the user
        // were outside Iraq.
        val isInIraq = currentLatLng?.let { QiLocationHelper.isWithinIraq(it) } ?: false
        ARouter.getInstance().build("/adw_jsapi/QiAgentDetailActivity")
            .withString(
                "DISPLAY_INFO_JSON", QiAgentDetailActivity.buildDisplayInfoJson(
                    merchantNearDTO.merchantName,
                    merchantNearDTO.locationDTO,
                    merchantNearDTO.contactNumber,
                    merchantNearDTO.distanceToCurrentLocation?.toString(),
                    merchantNearDTO.gpsInfo,
                    isInIraq
                )
            )
            .navigation()
    }

    /**
     * 根据是否在伊拉克境内更新导航按钮显示
     */
    fun updateLocationVisibility(latLng: LatLng) {
        // The direction button is visible only while the given point is inside Iraq according to
        // QiLocationHelper.
        val isInIraq = QiLocationHelper.isWithinIraq(latLng)
        binding.itemMapAgent.mapAgentActionDirection.isVisible = isInIraq
    }

    /**
     * 标记商户信息在地图
     */
    fun addMerchantMarker(info: MerchantNearDTO, lat: Double, lng: Double) {
        // If the map is not ready, no marker is added and selectedMarker becomes null. Each call
        // adds a new marker and leaves earlier ones on the map.
        val marker = googleMap?.addMarker(
            MarkerOptions()
                .position(LatLng(lat, lng))
                .icon(clickIcon)
        )
        marker?.tag = info
        marker?.showInfoWindow()
        // 赋予selectedMarker方便行为控制
        selectedMarker = marker
    }

    /**
     * 绑定商户信息
     */
    fun bindMerchantInfo() {
        // Everything inside needs a merchant. With no merchant, only the own-location marker and
        // the phone-icon update below run.
        selectedMerchant?.let {
            // 更新商户内容
            addMerchantMarker(it, it.gpsInfo.latitude, it.gpsInfo.longitude)
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(it.gpsInfo.latitude, it.gpsInfo.longitude), defaultZoom
                )
            )
            // The client is created at most once, and only when the host supplied no location. A
            // fix fetched this way updates currentLatLng but does not rebind the card below.
            if (currentLatLng == null && this.locationClient == null) {
                this.locationClient =
                    LocationServices.getFusedLocationProviderClient(requireActivity())
                this.requestLastLocation()
            }

            // bind view
            binding.itemMapAgent.mapAgentName.text = it.merchantName
            binding.searchInput.setText(it.merchantName)
            binding.itemMapAgent.mapAgentDistance.text = it.distanceToCurrentLocation
            // The distance views show only if a location was already known at bind time.
            binding.itemMapAgent.mapAgentDistance.isVisible = this.currentLatLng != null
            binding.itemMapAgent.mapAgentDistanceLine.isVisible = this.currentLatLng != null
            currentLatLng?.let { updateLocationVisibility(it) }

            // The click lambdas capture it, the merchant as it was at bind time. A merchant
            // without a contact number makes the tap do nothing.
            binding.itemMapAgent.mapAgentActionCall.setOnClickListener { _ ->
                val merchant = it
                merchant.contactNumber?.let { number ->
                    // 调用打电话
                    QiAgentDialog(requireActivity())
                        .showPhoneOptions(number)
                }
            }

            binding.itemMapAgent.mapAgentActionDirection.setOnClickListener { _ ->
                val merchant = it
                val isGranted =
                    QiLocationHelper.hasLocationPermission(requireActivity())
                if (!isGranted) {
                    showPermissionDialog()
                    return@setOnClickListener
                }
                // Permission alone is not enough; a fix must also have arrived before the map-app
                // chooser opens.
                if (currentLatLng == null) {
                    ToastUtil.showShortToast(getString(R.string.map_wait_get_location))
                    return@setOnClickListener
                }

                // 打开使用地图dialog
                merchant.gpsInfo?.let { gpsInfo ->
                    QiAgentDialog(requireActivity()).showMapOptions(gpsInfo)
                }
            }

            binding.itemMapAgent.agentMapDetailLayout.setOnClickListener { _ ->
                val merchant = it
                // 打开merchant page
                openAgentDetail(merchant)
            }

            // 点击信息栏显示marker信息窗口
            binding.itemMapAgent.mapAgentInfoLayout.setOnClickWithDelay {
                selectedMarker?.showInfoWindow()
            }

            // Hands the same merchant back to the search fragment under the SEARCH_QUERY key that
            // initData reads.
            binding.searchLayout.setOnClickWithDelay {
                val bundle = Bundle()
                bundle.putSerializable(
                    "SEARCH_QUERY",
                    selectedMerchant
                )
                findNavController().navigate(R.id.qiAgentSearchFragment, bundle)
            }
        }

        // 添加自己位置的marker
        val location = currentLatLng
        // The own-location marker is added only when a location was known at bind time; later
        // fixes do not add one.
        if (location != null) {
            addPlaceholderMarker(location.latitude, location.longitude)

            binding.locationButton.setVisible()
            // set click
            binding.locationButton.setOnClickWithDelay {
                // 更新地图视角
                val currentZoom = googleMap?.cameraPosition?.zoom
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), currentZoom ?: defaultZoom
                    )
                )
            }
        } else {
            binding.locationButton.setGone()
        }

        // Runs whether or not a merchant was bound, so the call icon's visibility always follows
        // the feature control.
        this.updateAgentPhoneVisibility()
    }
}
