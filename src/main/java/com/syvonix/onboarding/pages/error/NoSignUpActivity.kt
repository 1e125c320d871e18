/*
 * Hosts NoSignUpFragment as the whole content view, then applies the primary status bar and the
 * YELLOW skin, with the status bar kept non-transparent.
 */
package com.syvonix.onboarding.pages.error

import android.os.Bundle
import com.syvonix.base.basemvvm.BaseActivity

class NoSignUpActivity : BaseActivity() {
    override fun isTransparentStatusBarEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NoSignUpFragment()).commit()
        setPrimaryStatusBar()
        changeSkin("YELLOW")
    }
}
