package com.syvonix.onboarding.pages

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.navigation.NavArgument
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.syvonix.onboarding.pages.error.AlreadyRegisteredFragment
import com.syvonix.onboarding.pages.error.ErrorFragment
import com.syvonix.onboarding.pages.otp.OtpFragment
import com.syvonix.onboarding.pages.password.RegisterPasswordFragment
import com.syvonix.onboarding.pages.phone.RegisterPhoneFragment
import com.syvonix.onboarding.pages.pin.RegisterPinFragment
import com.syvonix.onboarding.pages.success.SuccessFragment
import com.syvonix.onboarding.pages.userterm.UserTermFragment
import com.syvonix.base.basemvvm.BaseActivity
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.RegisterEntryTypeEnum
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar
import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.PhoneUtils

/**
 * Host of the registration pages (nav_register): phone, OTP, PIN, success. The extras it is
 * started with (REGISTER_PHONE_NUMBER, BATCH_REGISTER, ...) become arguments of the graph, which the
 * phone page reads; ONLY_OTP starts at the OTP page, REGISTER_START_PAGE 2 (a bank customer who
 * already has a wallet) at the already-registered page with REGISTER_COUNTRY_CODE and the masked number.
 */
@Route(path = "/adw_onboarding/RegisterActivity")
class RegisterActivity : BaseActivity() {

    companion object {
        private const val STEP_COUNT = 4
    }

    /** 1: the phone page first; 2: the number is given by the caller (the OTP or already-registered page first). */
    var startPage = 1

    /** Country code and number passed in (REGISTER_COUNTRY_CODE and the number, or "code-number"), or (null, null). */
    var countryAndPhone: Pair<String?, String?> = Pair(null, null)

    private lateinit var toolbar: AdwCommonToolbar
    private lateinit var stepProgress: ProgressBar

    override fun isTransparentStatusBarEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        toolbar = findViewById(R.id.toolBar)
        stepProgress = findViewById(R.id.stepProgress)
        stepProgress.max = STEP_COUNT
        val navHost = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        val onlyOtp = intent.getBooleanExtra("ONLY_OTP", false)
        startPage = intent.getIntExtra("REGISTER_START_PAGE", if (onlyOtp) 2 else 1)
        if (intent.getBooleanExtra("IS_ETB", false)) {
            RegisterInfoManager.entryType = RegisterEntryTypeEnum.REGIST_ETB.value
        }
        val start = if (onlyOtp) R.id.otpFragment else if (startPage == 2) R.id.alreadyRegisteredFragment else R.id.phoneFragment
        // The graph is built here: the resource step (aapt v1) has no res/navigation.
        val graph = navHost.navController.createGraph(R.id.nav_register, start) {
            fragment<RegisterPhoneFragment>(R.id.phoneFragment) {
                action(R.id.phoneNextAction) { destinationId = R.id.otpFragment }
                action(R.id.showAlreadyRegistered) { destinationId = R.id.alreadyRegisteredFragment }
            }
            fragment<OtpFragment>(R.id.otpFragment) {
                action(R.id.otpNextAction) { destinationId = R.id.pinFragment }
            }
            fragment<RegisterPasswordFragment>(R.id.passwordFragment) {
                action(R.id.passwordNextAction) { destinationId = R.id.otpFragment }
            }
            fragment<RegisterPinFragment>(R.id.pinFragment) {
                action(R.id.biometricsAction) { destinationId = R.id.successFragment }
                action(R.id.registerErrorAction) { destinationId = R.id.errorFragment }
            }
            fragment<SuccessFragment>(R.id.successFragment)
            fragment<ErrorFragment>(R.id.errorFragment)
            fragment<AlreadyRegisteredFragment>(R.id.alreadyRegisteredFragment)
            fragment<UserTermFragment>(R.id.userTermFragment)
        }
        intent.getStringExtra("REGISTER_PHONE_NUMBER")?.let {
            val code = intent.getStringExtra("REGISTER_COUNTRY_CODE")
            countryAndPhone = if (code != null) Pair(code, it) else PhoneUtils.splitPhoneNumber(it)
            graph.addArgument("REGISTER_PHONE_NUMBER", stringArgument(it))
        }
        if (intent.hasExtra("BATCH_REGISTER")) {
            graph.addArgument("BATCH_REGISTER", NavArgument.Builder().setType(NavType.BoolType)
                .setDefaultValue(intent.getBooleanExtra("BATCH_REGISTER", false)).build())
        }
        intent.getStringExtra("REGISTER_ACCOUNT_NUMBER")?.let {
            graph.addArgument("REGISTER_ACCOUNT_NUMBER", stringArgument(it))
        }
        navHost.navController.graph = graph
        toolbar.setNavController(navHost.navController)
        toolbar.setStartAction { onBackPressed() }
    }

    private fun stringArgument(value: String) =
        NavArgument.Builder().setType(NavType.StringType).setDefaultValue(value).build()

    fun setToolbarTitle(title: String) {
        toolbar.setTitle(title)
    }

    fun setToolbarVisible(visible: Boolean) {
        toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setProgressVisible(visible: Boolean) {
        stepProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setStepProgress(step: Int) {
        stepProgress.visibility = View.VISIBLE
        stepProgress.progress = step
    }
}
