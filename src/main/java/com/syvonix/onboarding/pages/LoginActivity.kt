package com.syvonix.onboarding.pages

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.base.basemvvm.BaseActivity
import com.syvonix.onboarding.R
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Host of the login pages (nav_login): the PIN page for a number the consult already knows,
 * otherwise the phone page; OTP login and the error pages hang off them.
 */
@Route(path = "/adw_onboarding/LoginActivity")
class LoginActivity : BaseActivity() {

    companion object {
        const val KEY_PHONE_NUMBER = "phoneNumber"
        const val KEY_DISABLE_BIOMETRIC = "disableBiometric"
    }

    /** Set by the auto-biometric page when biometrics failed: the PIN page then logs in by PIN only. */
    var disableBiometric = false

    private lateinit var toolbar: AdwCommonToolbar

    override fun isTransparentStatusBarEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        toolbar = findViewById(R.id.toolBar)
        disableBiometric = intent.getBooleanExtra(KEY_DISABLE_BIOMETRIC, false)
        val navHost = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        val graph = navHost.navController.navInflater.inflate(R.navigation.nav_login)
        if (intent.getStringExtra(KEY_PHONE_NUMBER).isNullOrEmpty()) {
            graph.setStartDestination(R.id.loginPhoneFragment)
        }
        navHost.navController.graph = graph
        toolbar.setNavController(navHost.navController)
        toolbar.setStartAction { onBackPressed() }
    }

    fun setToolbarTitle(title: String) {
        toolbar.setTitle(title)
    }

    fun setToolbarVisible(visible: Boolean) {
        toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
