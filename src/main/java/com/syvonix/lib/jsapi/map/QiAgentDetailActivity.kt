/*
 * Shows one agent's name, address, distance and phone, read from a JSON extra that
 * buildDisplayInfoJson produces, and offers directions and call options through QiAgentDialog.
 * initIntentData parses the extra, styles the buttons according to whether the caller knew the
 * user's location, and fills in the text views. On each resume the last known location may be
 * stored, and the directions button is hidden when that location falls outside the area
 * QiLocationHelper accepts. A directions click needs location permission and, when the caller had
 * no location, a stored position.
 */
package com.syvonix.lib.jsapi.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.text.BidiFormatter
import android.text.Html
import androidx.core.content.ContextCompat
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.common.dialog.permission.PermissionDialog
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.ActivityQiAgentDetailBinding
import com.syvonix.lib.jsapi.map.bean.GpsInfo
import com.syvonix.lib.jsapi.map.bean.LocationDTO
import com.syvonix.lib.jsapi.util.QiLocationHelper
import com.syvonix.util.LocaleUtil
import com.syvonix.util.LogUtil
import com.syvonix.util.wrapWithLeftToRightEmbedding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.hjq.permissions.XXPermissions

@Route(path = "/adw_jsapi/QiAgentDetailActivity")
class QiAgentDetailActivity : BaseMVVMActivity<ActivityQiAgentDetailBinding, BaseViewModel>() {

    private val tag = "QiAgentDetailActivity"

    /**
     * Set only by requestLastLocation, and only after a successful non-null fix.
     */
    private var currentLatLng: LatLng? = null
    private var locationClient: FusedLocationProviderClient? = null
    private var info: AgentDetailInfo? = null


    override fun initData() {
    }

    override fun initIntentData() {
        // finish does not stop this method; when parsing failed, info stays null and the let below
        // is skipped.
        loadIntentInfo()
        info?.let { displayInfo ->
            val addressText = formatAddress(displayInfo.location)

            // isSelected carries hasMeLocation: when it is true, the distance is shown and the
            // directions button gets the filled style.
            when (displayInfo.isSelected) {
                true -> {
                    binding.btnGetDirection.changeCustomStyle(
                        this@QiAgentDetailActivity,
                        com.syvonix.lib.common.R.style.adw_button_filled_enabled
                    )
                    binding.btnCallAgent.changeCustomStyle(
                        this@QiAgentDetailActivity,
                        com.syvonix.lib.common.R.style.adw_button_outlined_enabled
                    )
                    // A null or empty distance becomes "-", giving text such as "- | street,
                    // city".
                    val distance = displayInfo.distance.takeIf { !it.isNullOrEmpty() } ?: "-"
                    binding.tvAddress.text =
                        Html.fromHtml("<font color='#494847'>$distance</font> | $addressText")
                }

                false -> {
                    // Only this branch creates a location client, so requestLastLocation fetches a
                    // position only when the caller supplied no location.
                    locationClient = LocationServices.getFusedLocationProviderClient(this)
                    binding.btnCallAgent.changeCustomStyle(
                        this@QiAgentDetailActivity,
                        com.syvonix.lib.common.R.style.adw_button_filled_enabled
                    )
                    binding.tvAddress.text = Html.fromHtml(addressText)
                }
            }
            // buildDisplayInfoJson stores the agent name in the address field, and that name is
            // what appears here.
            binding.tvName.text = displayInfo.address
            // A non-empty phone number is bidi-wrapped and embedded left-to-right so its digits
            // keep their order in right-to-left locales; null or empty shows "-".
            val phoneShow = displayInfo.phone.takeUnless { it.isNullOrEmpty() }
                ?.let { wrapWithLeftToRightEmbedding(BidiFormatter.getInstance().unicodeWrap(it)) }
                ?: "-"
            binding.tvPhone.text = phoneShow
            applyPhoneVisibility()
        }
    }

    private fun loadIntentInfo() {
        if (!intent.hasExtra("DISPLAY_INFO_JSON")) {
            finish()
            return
        }
        val json = intent.getStringExtra("DISPLAY_INFO_JSON")
        info = try {
            JSON.parseObject(json, AgentDetailInfo::class.java)
        } catch (_: Exception) {
            null
        }
        if (info == null) {
            finish()
        }
    }

    /**
     * Joins the non-empty street, city, province and country in that order; for example, street
     * "A" and country "B" give "A, B" in English and "A B" otherwise. A null location, or one
     * where every part is empty, gives "-".
     */
    private fun formatAddress(location: LocationDTO?): String {
        if (location == null) return "-"
        val parts = listOfNotNull(
            location.street?.takeIf { it.isNotEmpty() },
            location.city?.takeIf { it.isNotEmpty() },
            location.province?.takeIf { it.isNotEmpty() },
            location.country?.takeIf { it.isNotEmpty() }
        )
        val separator = if (LocaleUtil.isEnglish()) ", " else " "
        val addressText = parts.joinToString(separator)
        return addressText.takeIf { it.isNotEmpty() } ?: "-"
    }

    private fun applyPhoneVisibility() {
        // The switch works inversely: when the disabling feature is open, the phone text and call
        // button are hidden, and when it is closed they are shown.
        AMCSEntranceControl.runIfFeatureEnabled(
            theAMCSFeatureEnum = AMCSFeatureEnum.DISABLE_AGENT_PHONE_NUMBER,
            onSwitchClosedCallback = {
                binding.tvPhone.setVisible()
                binding.btnCallAgent.setVisible()
            },
            onSwitchOpenedCallback = {
                binding.tvPhone.setGone()
                binding.btnCallAgent.setGone()
            }
        )
    }

    override fun initView() {
        binding.btnGetDirection.setOnClickWithDelay {
            if (!QiLocationHelper.hasLocationPermission(this@QiAgentDetailActivity)) {
                requestPermissions()
                return@setOnClickWithDelay
            }

            info?.let {
                // Without a caller-supplied location, directions must wait until
                // requestLastLocation has stored a position.
                if (!it.isSelected && currentLatLng == null) {
                    ToastUtil.showShortToast(getString(R.string.map_wait_get_location))
                    return@setOnClickWithDelay
                }
            }
            // The agent's own GPS point is passed to the map options; a null gps makes the click
            // do nothing.
            info?.gps?.let {
                QiAgentDialog(this@QiAgentDetailActivity).showMapOptions(
                    it
                )
            }
        }

        binding.btnCallAgent.setOnClickWithDelay {
            info?.phone?.let {
                QiAgentDialog(this@QiAgentDetailActivity).showPhoneOptions(
                    it
                )
            }
        }
    }

    private fun requestPermissions(
        permissions: List<String> = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    ) {
        // The dialog's callback opens XXPermissions' permission page for both location permissions
        // rather than requesting them inline.
        PermissionDialog().showLocationPermission(this) {
            XXPermissions.startPermissionActivity(this, permissions)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a permission granted on the settings page takes effect when the
        // user returns.
        requestLastLocation()
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        // Check for location permissions just before making the request
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permissions are not granted, do nothing.
            return
        }
        // locationClient is null when the caller had a location, so the lookup is skipped in that
        // case; the listener is tied to this activity.
        locationClient?.lastLocation?.addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                val location = task.result
                if (location != null) {
                    val lat = location.latitude
                    val lon = location.longitude
                    val latLng = LatLng(lat, lon)
                    currentLatLng = latLng
                    // This only ever hides the button, so a later fix inside the area does not
                    // bring it back.
                    if (!QiLocationHelper.isWithinIraq(latLng)) {
                        binding.btnGetDirection.setGone()
                    }
                }
            } else {
                // Check if we should default to showing the direction button for Huawei
                if (intent.hasExtra("HUAWEI_IN_BOUNDS")) {
                    val inBounds = intent.getIntExtra("HUAWEI_IN_BOUNDS", 0)
                    // When the lookup fails, the in-bounds extra decides visibility: 1 or 2 keeps
                    // the button, and any other value, including the default 0, hides it.
                    if (inBounds != 2 && inBounds != 1) {
                        binding.btnGetDirection.setGone()
                    }
                }

                LogUtil.logVerbose(tag, "Current location is null. Using defaults.")
                LogUtil.logInfoWithThrowable(
                    tag,
                    "Exception: %s",
                    task.exception
                )
            }
        }
    }

    companion object {
        /**
         * Builds the extra that loadIntentInfo reads; hasMeLocation becomes isSelected, which
         * selects the button styles and decides whether a location lookup happens.
         */
        fun buildDisplayInfoJson(
            name: String?,
            address: LocationDTO?,
            phone: String?,
            distance: String?,
            latLng: GpsInfo?,
            hasMeLocation: Boolean
        ): String {
            val info = AgentDetailInfo()
            info.address = name
            info.location = address
            info.phone = phone
            info.distance = distance
            info.gps = latLng
            info.isSelected = hasMeLocation
            return JSON.toJSONString(info)
        }
    }
}
