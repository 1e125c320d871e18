/*
 * Opens the KYB license upload screen and the KYB map screens for the bridge extensions, and keeps
 * the callback for each screen's result in a companion field. startKybMap first chooses between a
 * view flow and an edit flow. Within each flow, MapUtils.isHmsAvailable() chooses between an
 * ARouter route and a local activity, and when the route is not found the route helpers fall back
 * to that same local activity. uploadLicenseCall and mapCall are shared global state: each start
 * call overwrites its field before launching, so a second request replaces the first caller's
 * callback.
 */
package com.syvonix.lib.jsapi.merchant.extension

import android.app.Activity
import android.content.Intent
import com.syvonix.lib.jsapi.map.KybMapEditActivity
import com.syvonix.lib.jsapi.map.KybMapEditNewActivity
import com.syvonix.lib.jsapi.map.KybMapViewActivity
import com.syvonix.lib.jsapi.map.MapUtils
import com.syvonix.lib.jsapi.merchant.KybLicenseActivity
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter

class KybHelper {
    companion object {
        /**
         * Set by startUploadLicense and holds the callback for the most recent license upload
         * request only.
         */
        var uploadLicenseCall: KybUploadLicenseCall? = null
        /**
         * Set by startKybMap, so only the callback of the latest map request is kept here.
         */
        var mapCall: KybMapCall? = null

        /**
         * Read-only map screen that receives the coordinates and address as extras named lat, lng
         * and address.
         */
        private fun startMapViewActivity(
            activity: Activity?,
            lat: Double,
            lng: Double,
            address: String?
        ) {
            val intent = Intent(activity, KybMapViewActivity::class.java)
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
            intent.putExtra("address", address)
            activity?.startActivity(intent)
        }

        private fun startMapEditActivity(
            activity: Activity?,
            isNewApply: Boolean,
            lat: Double,
            lng: Double,
            currentStep: Int?,
            totalStep: Int?,
            locationJsonInfo: String?
        ) {
            // Unlike the view helper, this one launches nothing when activity is null.
            if (activity != null) {
                // isNewApply chooses KybMapEditNewActivity over KybMapEditActivity, and both
                // activities receive the same extras.
                val intent = Intent(
                    activity,
                    if (isNewApply) KybMapEditNewActivity::class.java else KybMapEditActivity::class.java
                )
                intent.putExtra("lat", lat)
                intent.putExtra("lng", lng)
                intent.putExtra("currentStep", currentStep)
                intent.putExtra("totalStep", totalStep)
                intent.putExtra("locationInfo", locationJsonInfo)
                activity.startActivity(intent)
            }
        }

        /**
         * Route-based counterpart of startMapViewActivity that uses the same extra names, and a
         * null activity stops it before any navigation.
         */
        private fun routeToHwKybMap(lat: Double, lng: Double, address: String?, activity: Activity?) {
            if (activity == null) {
                return
            }
            ARouter.getInstance()
                .build("/adw_huawei/HW_KYB_MAP")
                .withDouble("lat", lat)
                .withDouble("lng", lng)
                .withString("address", address)
                .navigation(activity, object : NavigationCallback {
                    // Only onLost does any work, so a found, arrived or interrupted navigation
                    // needs nothing further here.
                    override fun onFound(postcard: Postcard?) {
                    }

                    override fun onLost(postcard: Postcard?) {
                        //路由未找到时回退到本地页面
                        startMapViewActivity(activity, lat, lng, address)
                    }

                    override fun onArrival(postcard: Postcard?) {
                    }

                    override fun onInterrupt(postcard: Postcard?) {
                    }

                })
        }

        private fun routeToHwKybMapEdit(
            activity: Activity?,
            isNewApply: Boolean,
            lat: Double,
            lng: Double,
            currentStep: Int?,
            totalStep: Int?,
            locationJsonInfo: String?
        ) {
            // isNewApply selects the route path the same way it selects the activity class in
            // startMapEditActivity.
            val path = if (isNewApply)
                "/adw_huawei/HW_KYB_MAP_EDIT_NEW"
            else
                "/adw_huawei/HW_KYB_MAP_EDIT"
            // currentStep is sent as an int, with null turned into 0. totalStep and locationInfo
            // are sent as serializable extras and can stay null. The onLost fallback receives the
            // original, possibly null, currentStep rather than 0.
            ARouter.getInstance()
                .build(path)
                .withDouble("lat", lat)
                .withDouble("lng", lng)
                .withInt("currentStep", currentStep ?: 0)
                .withSerializable("totalStep", totalStep)
                .withSerializable("locationInfo", locationJsonInfo)
                .navigation(activity, object : NavigationCallback {
                    override fun onFound(postcard: Postcard?) {
                    }

                    override fun onLost(postcard: Postcard?) {
                        //路由未找到时回退到本地页面
                        startMapEditActivity(
                            activity,
                            isNewApply,
                            lat,
                            lng,
                            currentStep,
                            totalStep,
                            locationJsonInfo
                        )
                    }

                    override fun onArrival(postcard: Postcard?) {
                    }

                    override fun onInterrupt(postcard: Postcard?) {
                    }

                })
        }

        /**
         * Nothing is returned here. The result reaches call only when sendKey is invoked on the
         * stored uploadLicenseCall, after KybLicenseActivity has been started with the key, isEdit
         * and type extras.
         */
        fun startUploadLicense(
            activity: Activity?,
            key: String?,
            isEdit: Boolean?,
            type: String?,
            call: (String?) -> Unit
        ) {
            uploadLicenseCall = KybUploadLicenseCall(call)

            LogUtil.logWarning("H5", "KEY:$key")

            val intent = Intent(activity, KybLicenseActivity::class.java)
            intent.putExtra("key", key)
            intent.putExtra("isEdit", isEdit)
            intent.putExtra("type", type)
            activity?.startActivity(intent)
        }

        /**
         * showEdit picks the edit or view flow, then MapUtils.isHmsAvailable() picks the route or
         * the local activity. For example, showEdit = true with isHmsAvailable() false opens
         * KybMapEditActivity or KybMapEditNewActivity directly. address is used only by the view
         * flow, while currentStep, totalStep and locationJsonInfo are used only by the edit flow.
         */
        fun startKybMap(
            activity: Activity?,
            showEdit: Boolean,
            address: String,
            lat: Double,
            lng: Double,
            currentStep: Int?,
            totalStep: Int?,
            isNewApply: Boolean,
            locationJsonInfo: String?,
            call: (Double?, Double?, String?, String?) -> Unit
        ) {
            mapCall = KybMapCall(call)

            LogUtil.logDebug("bridgeCallback", "params:latitude:$lat longitude:$lng")

            if (showEdit) {
                if (MapUtils.isHmsAvailable()) {
                    // On this branch a null activity launches nothing, even though mapCall has
                    // already been replaced above.
                    if (activity != null) {
                        routeToHwKybMapEdit(
                            activity,
                            isNewApply,
                            lat,
                            lng,
                            currentStep,
                            totalStep,
                            locationJsonInfo
                        )
                    }
                } else {
                    startMapEditActivity(
                        activity,
                        isNewApply,
                        lat,
                        lng,
                        currentStep,
                        totalStep,
                        locationJsonInfo
                    )
                }
            } else {
                if (MapUtils.isHmsAvailable()) {
                    routeToHwKybMap(lat, lng, address, activity)
                } else {
                    startMapViewActivity(activity, lat, lng, address)
                }
            }
        }

    }
}
