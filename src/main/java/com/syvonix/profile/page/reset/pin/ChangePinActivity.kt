/*
 * Hosts the change-PIN flow in one navigation host and builds its three-step graph in code: an
 * init screen, a PIN entry screen and a success screen, each linked to the next by one forward
 * action. The graph is set in initView, so the host fragment must already be in the layout when
 * that runs.
 */
package com.syvonix.profile.page.reset.pin

import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.profile.R
import com.syvonix.profile.databinding.ActivityChangePinBinding
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_profile/ChangePinActivity")
@DeepLink(
    pageId = "profile",
    usecase = "changePin",
)
class ChangePinActivity: BaseVBActivity<ActivityChangePinBinding>() {
    private var navHostFragment: NavHostFragment? = null

    override fun initData() {
    }

    override fun initView() {
        // The cast is unchecked, so the layout must hold a NavHostFragment under
        // nav_host_fragment; if it is missing or of another type, this line throws.
        navHostFragment  = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The graph is built here: the resource step (aapt v1) has no res/navigation.
        navHostFragment?.navController?.let { nav ->
            nav.graph = nav.createGraph(R.id.nav_graph_change_pin, R.id.changePinInitFragment) {
                fragment<ChangePinInitFragment>(R.id.changePinInitFragment) {
                    action(R.id.initNextAction) { destinationId = R.id.changePinFragment }
                }
                fragment<ChangePinFragment>(R.id.changePinFragment) {
                    action(R.id.changeSuccessNextAction) { destinationId = R.id.changePinSuccessFragment }
                }
                fragment<ChangePinSuccessFragment>(R.id.changePinSuccessFragment)
            }
        }
    }
}
