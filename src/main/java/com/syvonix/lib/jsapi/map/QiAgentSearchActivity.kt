/*
 * Hosts the agent search flow. It reads the caller's location and an integer flag from the intent,
 * then builds a two-destination navigation graph that starts on QiAgentSearchFragment and has an
 * action to QiSearchMapFragment. On resume it requests coarse and fine location permission once
 * whenever needsPermission has been set to true.
 */
package com.syvonix.lib.jsapi.map

import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.ActivityQiAgentSearchBinding
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.maps.model.LatLng
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

@Route(path = "/adw_jsapi/QiAgentSearchActivity")
class QiAgentSearchActivity :
    BaseMVVMActivity<ActivityQiAgentSearchBinding, BaseViewModel>() {
    companion object {

    }

    private val tag = "QiAgentSearchActivity"
    // 是否需要再请求一次定位权限
    var needsPermission: Boolean = false
    // 我的位置
    var meLocation: LatLng? = null
        private set
    var huaweiInBounds = 0
        private set

    private fun readIntentExtras() {
        // getParcelableExtra returns null when the extra is absent, which leaves meLocation null.
        meLocation = intent.getParcelableExtra<LatLng>("ME_LOCATION")

        // The field is only overwritten when the extra is present; otherwise it keeps its default
        // of 0.
        if (intent.hasExtra("HUAWEI_IN_BOUNDS")) {
            huaweiInBounds = intent.getIntExtra("HUAWEI_IN_BOUNDS", 0)
        }
        LogUtil.logVerbose(tag, "ME_LOCATION = $meLocation")

    }


    override fun initView() {
        // Extras are read first so that meLocation and the integer flag are set before the start
        // destination is created.
        readIntentExtras()
        // The graph is built here: the resource step (aapt v1) has no res/navigation.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_search_fragment) as NavHostFragment
        navHost.navController.graph = navHost.navController.createGraph(R.id.nav_agent_search, R.id.qiAgentSearchFragment) {
            fragment<QiAgentSearchFragment>(R.id.qiAgentSearchFragment) {
                action(R.id.action_to_map) { destinationId = R.id.qiSearchMapFragment }
            }
            fragment<QiSearchMapFragment>(R.id.qiSearchMapFragment)
        }
    }

    override fun initData() {

    }

    override fun initIntentData() {

    }

    override fun onResume() {
        super.onResume()
        if (needsPermission) {
            // The flag is cleared before the request so the prompt appears once each time the flag
            // is set, not again on every later resume.
            needsPermission = false
            XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: List<String>,
                        all: Boolean
                    ) {
                        LogUtil.logDebug(tag, "onGranted: ")

                    }

                    // A denial is ignored here, so the screen carries on without location
                    // permission.
                    override fun onDenied(
                        permissions: List<String>,
                        doNotAskAgain: Boolean
                    ) {

                    }
                })
        }
    }
}
