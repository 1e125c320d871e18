package com.syvonix.onboarding.pages

import android.os.Bundle
import android.view.View
import com.syvonix.base.basemvvm.BaseActivity
import com.syvonix.onboarding.R
import com.syvonix.onboarding.pages.autobiometric.AutoBiometricLoadingFragment

/**
 * Host of the automatic biometric login of a returning user (AutoBiometricLoadingFragment).
 */
class AutoBiometricLoginActivity : BaseActivity() {

    override fun isTransparentStatusBarEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_biometric_login)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, AutoBiometricLoadingFragment()).commit()
        }
    }

    fun setBiometricButtonVisible(visible: Boolean) {
        findViewById<View>(R.id.biometricButton).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
