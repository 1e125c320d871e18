package com.syvonix.onboarding.util

import android.content.Intent
import com.syvonix.lib.user.UserInfoHelper
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Which page the app opens after the splash (and after the guide): the welcome page when a user
 * has signed in on this device before, otherwise the phone entry page.
 */
object PageFlowUtils {

    fun startPageFlow(clearTask: Boolean = false) {
        val knownUser = UserInfoHelper.getCurrentUserBean()?.phoneNumber
        val path = if (knownUser.isNullOrEmpty()) {
            "/adw_onboarding/StartActivity"
        } else {
            "/adw_onboarding/WelcomeActivity"
        }
        val postcard = ARouter.getInstance().build(path)
        if (clearTask) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        postcard.navigation()
    }

    fun onGuideFinished() {
        startPageFlow()
    }
}
