package com.syvonix.onboarding.util

import android.app.Application
import android.content.Context
import com.syvonix.lib.bizapi.service.IProfilePeriodWorkHelper
import com.syvonix.onboarding.work.SetProfileWorkManager
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Lets other modules (the Me page) send the profile flag again.
 */
@Route(path = "/adw_onboarding/ProfilePeriodHelper")
class ProfilePeriodWorkHelper : IProfilePeriodWorkHelper {

    private var context: Context? = null

    override fun init(context: Context) {
        this.context = context
    }

    override fun setProfile() {
        SetProfileWorkManager.startWork(context?.applicationContext as Application?)
    }
}
