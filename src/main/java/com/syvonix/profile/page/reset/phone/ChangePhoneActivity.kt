/*
 * Runs the phone-change flow inside a NavHostFragment. initView builds the navigation graph in
 * code, starting at ChangePhoneFragment with an action to ChangePhoneSuccessFragment. initData
 * copies intent extras onto the current destination as argument default values, and
 * ChangePhoneFragment reads them back from there. initData depends on the graph already being set,
 * because otherwise currentDestination is null and the safe calls add nothing. A missing
 * keyScenario or securityId extra is reported to the monitor instead of failing.
 */
package com.syvonix.profile.page.reset.phone

import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import androidx.navigation.fragment.NavHostFragment

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.profile.R
import com.syvonix.profile.databinding.ActivityChangePhoneBinding

/**
 * 用于更换手机号码
 */
class ChangePhoneActivity : BaseVBActivity<ActivityChangePhoneBinding>() {

    private var navController: NavController? = null
    private var navHostFragment: NavHostFragment? = null

    override fun initView() {
        // The plain cast throws if R.id.nav_host_fragment is absent from the layout or is not a
        // NavHostFragment.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment?.navController
        // The graph is built here: the resource step (aapt v1) has no res/navigation.
        navController?.let { nav ->
            nav.graph = nav.createGraph(R.id.nav_graph_change_phone, R.id.changePhoneFragment) {
                fragment<ChangePhoneFragment>(R.id.changePhoneFragment) {
                    // ChangePhoneFragment navigates with this action id when the change succeeds.
                    action(R.id.modify_phone_success) { destinationId = R.id.changePhoneSuccessFragment }
                }
                fragment<ChangePhoneSuccessFragment>(R.id.changePhoneSuccessFragment)
            }
        }
    }

    override fun initData() {
        // The extras are attached as NavArgument default values on this destination, not as a
        // Fragment arguments bundle, so the fragment must read destination.arguments.
        val destination = navController?.currentDestination

        val scenario = intent.getStringExtra("keyScenario")
        if (scenario != null) {
            destination?.addArgument(
                "keyScenario", NavArgument.Builder().setDefaultValue(scenario).build()
            )
        } else {
            MonitorWrapperUtil.recordMapEvent(
                "ChangePhoneActivity_getExtra_exception", mapOf(
                    "scene" to "ChangePhoneActivity",
                    "function" to "initData",
                    "errorCode" to "empty",
                    "errorValue" to "keyScenario"
                )
            )
        }

        val securityId = intent.getStringExtra("securityId")
        if (securityId != null) {
            destination?.addArgument(
                "securityId", NavArgument.Builder().setDefaultValue(securityId).build()
            )
        } else {
            MonitorWrapperUtil.recordMapEvent(
                "ChangePhoneActivity_getExtra_exception", mapOf(
                    "scene" to "ChangePhoneActivity",
                    "function" to "initData",
                    "errorCode" to "empty",
                    "errorValue" to "securityId"
                )
            )
        }

        // This extra is optional, so no monitor event is recorded when it is absent;
        // ChangePhoneFragment casts the stored value to ArrayList<String>.
        intent.getSerializableExtra("verificationMethods")
            ?.let {
                destination?.addArgument(
                    "verificationMethods", NavArgument.Builder().setDefaultValue(it).build()
                )
            }
    }
}
