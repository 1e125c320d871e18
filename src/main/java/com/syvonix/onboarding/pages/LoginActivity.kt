package com.syvonix.onboarding.pages

import android.os.Bundle
import android.view.View
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.syvonix.onboarding.pages.error.LoginErrorFragment
import com.syvonix.onboarding.pages.error.LoginFrozenFragment
import com.syvonix.onboarding.pages.error.LoginRiskRejectFragment
import com.syvonix.onboarding.pages.error.NoSignUpFragment
import com.syvonix.onboarding.pages.otp.OtpFragment
import com.syvonix.onboarding.pages.password.LoginPasswordFragment
import com.syvonix.onboarding.pages.phone.LoginPhoneFragment
import com.syvonix.onboarding.pages.pin.LoginPinFragment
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
        val start = if (intent.getStringExtra(KEY_PHONE_NUMBER).isNullOrEmpty()) R.id.loginPhoneFragment else R.id.loginPinFragment
        // The graph is built here: the resource step (aapt v1) has no res/navigation.
        navHost.navController.graph = navHost.navController.createGraph(R.id.nav_login, start) {
            fragment<LoginPinFragment>(R.id.loginPinFragment)
            fragment<LoginPhoneFragment>(R.id.loginPhoneFragment) {
                action(R.id.action_next_login_pin) { destinationId = R.id.loginPinFragment }
                action(R.id.action_next_no_sign_up) { destinationId = R.id.noSignUpFragment }
            }
            fragment<LoginPasswordFragment>(R.id.loginPasswordFragment)
            fragment<OtpFragment>(R.id.otpFragment)
            fragment<LoginErrorFragment>(R.id.loginErrorFragment)
            fragment<LoginFrozenFragment>(R.id.loginFrozenFragment)
            fragment<NoSignUpFragment>(R.id.noSignUpFragment)
            fragment<LoginRiskRejectFragment>(R.id.loginRisRejectFragment)
        }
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
