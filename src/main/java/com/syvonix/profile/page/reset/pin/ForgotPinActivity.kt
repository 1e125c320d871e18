/*
 * Hosts the reset-PIN flow behind an ARouter path. onCreate injects the route extras and builds
 * the navigation graph in code: ResetPinInitFragment leads to ChangePinFragment, which leads to
 * ChangePinSuccessFragment. It then attaches each non-null extra as a default argument on the
 * current destination. Missing scenario or mobileNo, and a missing tempPassword in the
 * BO_USER_RESET_PIN scenario, are recorded as monitor events instead of stopping the screen.
 */
package com.syvonix.profile.page.reset.pin

import android.content.res.Resources
import android.os.Bundle

import androidx.navigation.NavArgument
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.profile.R
import com.syvonix.profile.databinding.ActivityResetPinBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/adw_profile/ForgotPinActivity")
class ForgotPinActivity : BaseVBActivity<ActivityResetPinBinding>() {
    @Autowired(name = "scenario")
    @JvmField
    var scenario: String? = null

    @Autowired(name = "mobileNo")
    @JvmField
    var mobileNo: String? = null

    @Autowired(name = "tempPassword")
    @JvmField
    var tempPassword: String? = null


    @Autowired(name = "reset_rds")
    @JvmField
    var resetRds: String? = null

    private var navHostFragment: NavHostFragment? = null
    override fun initData() {
    }

    override fun initView() {
    }
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        // Passing true forces the translucent style over any matching attributes already in the
        // theme.
        theme.applyStyle(R.style.verify_TranslucentStyle, true)
        return theme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the fields are read further down, or every check would see
        // null.
        ARouter.getInstance().inject(this)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The graph is built here: the resource step (aapt v1) has no res/navigation.
        navHostFragment?.navController?.let { nav ->
            nav.graph = nav.createGraph(R.id.nav_graph_reset_pin, R.id.resetPinInitFragment) {
                // The start destination; its initNextAction leads to changePinFragment.
                fragment<ResetPinInitFragment>(R.id.resetPinInitFragment) {
                    action(R.id.initNextAction) { destinationId = R.id.changePinFragment }
                }
                fragment<ChangePinFragment>(R.id.changePinFragment) {
                    action(R.id.changeSuccessNextAction) { destinationId = R.id.changePinSuccessFragment }
                }
                // The last step declares no actions, so the flow ends here.
                fragment<ChangePinSuccessFragment>(R.id.changePinSuccessFragment)
            }
        }
        // Setting the graph moves the controller to its start destination, so the argument is
        // added to resetPinInitFragment as a default value.
        if (scenario != null) {
            val navArgument =
                    NavArgument.Builder()
                            .setDefaultValue(scenario)
                            .build()
            navHostFragment
                    ?.navController
                    ?.currentDestination
                    ?.addArgument("scenario", navArgument)
        }else{
            // All missing-extra events share one event name, and errorValue records which extra
            // was absent.
            MonitorWrapperUtil.recordMapEvent("ForgotPinActivity_getExtra_exception",
                    mapOf("scene" to "ForgotPinActivity",
                            "function" to "onCreate"
                            , "errorCode" to "empty"
                            , "errorValue" to "scenario"))
        }
        if (mobileNo != null) {
            val navArgument =
                    NavArgument.Builder()
                            .setDefaultValue(mobileNo)
                            .build()
            navHostFragment
                    ?.navController
                    ?.currentDestination
                    ?.addArgument("mobileNo", navArgument)
        }else{
            MonitorWrapperUtil.recordMapEvent("ForgotPinActivity_getExtra_exception",
                    mapOf("scene" to "ForgotPinActivity",
                            "function" to "onCreate"
                            , "errorCode" to "empty"
                            , "errorValue" to "mobileNo"))
        }
        // A null tempPassword is not recorded here, because it only counts as an error in one
        // scenario, checked below.
        if (tempPassword != null) {
            val navArgument =
                    NavArgument.Builder()
                            .setDefaultValue(tempPassword)
                            .build()
            navHostFragment
                    ?.navController
                    ?.currentDestination
                    ?.addArgument("tempPassword", navArgument)
        }
        // This check also treats an empty string as missing. An empty tempPassword in
        // BO_USER_RESET_PIN is therefore attached above and still recorded here.
        if (tempPassword.isNullOrEmpty()&&scenario == "BO_USER_RESET_PIN") {
            MonitorWrapperUtil.recordMapEvent("ForgotPinActivity_getExtra_exception",
                    mapOf("scene" to "ForgotPinActivity",
                            "function" to "onCreate"
                            , "errorCode" to "empty"
                            , "errorValue" to "tempPassword"))
        }

        // reset_rds is optional: it is attached under its route key when present, and nothing is
        // recorded when it is absent.
        if (resetRds != null) {
            val navArgument =
                    NavArgument.Builder()
                            .setDefaultValue(resetRds)
                            .build()
            navHostFragment
                    ?.navController
                    ?.currentDestination
                    ?.addArgument("reset_rds", navArgument)
        }
    }

}
