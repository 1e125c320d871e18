/*
 * Shows the payment-preference screen inside a navigation host whose graph is built in code, with
 * PaymentPreferenceFragment as its only and start destination. initView applies the yellow skin
 * and status bar, then builds the graph and passes the launching intent's REQUEST_ID as start
 * arguments. A later intent reloads options in the visible fragment using its REQUEST_ID. A state
 * restore closes the screen.
 */
package com.syvonix.profile.page.payment

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.profile.R
import com.syvonix.profile.databinding.ActivityPaymentPreferenceBinding
import com.alibaba.android.arouter.facade.annotation.Route

@DeepLink(pageId = "profile", usecase = "paymentPreference")
@Route(path = "/adw_profile/PaymentPreferenceActivity")
class PaymentPreferenceActivity : BaseVBActivity<ActivityPaymentPreferenceBinding>() {

    private var navController: NavController? = null
    
    /**
     * The same key reads the intent extra and names the start argument, so both sides stay in
     * step.
     */
    private val requestIdKey = "REQUEST_ID"

    override fun initData() {
    }

    override fun initView() {
        setStatusBar()
        setupNavGraph()
    }

    /**
     * 设置状态栏
     */
    private fun setStatusBar() {
        changeSkin("YELLOW")
        setPrimaryStatusBar()
    }

    /**
     * 设置导航图
     */
    private fun setupNavGraph() {
        // The cast throws if the layout's container is not a NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_payment) as NavHostFragment
        navController = navHostFragment.navController

        // The graph is built here: the resource step (aapt v1) has no res/navigation.
        val navGraph = navController?.createGraph(R.id.nav_graph_payment, R.id.paymentPreferenceFragment) {
            fragment<PaymentPreferenceFragment>(R.id.paymentPreferenceFragment)
        }
        if (navGraph != null) {

            navController?.setGraph(
                navGraph,
                Bundle().apply {
                    // Holds null when the intent carries no REQUEST_ID.
                    putString(requestIdKey, intent.getStringExtra(requestIdKey))
                }
            )
        }
    }

    /**
     * 复写 finish, 不要 finish 动画
     */
    override fun finish() {
        super.finish()
        // Zero for both animations means the screen closes with no transition.
        overridePendingTransition(0,0)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_payment) as NavHostFragment
        val currentFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        // When another fragment is primary, the new REQUEST_ID is ignored.
        if (currentFragment is PaymentPreferenceFragment) {
            currentFragment.loadPaymentOptions(intent?.getStringExtra(requestIdKey))
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // 系统回收重新拉起,直接finish
        finish()
    }
}
