package com.syvonix.push.service

import android.content.Context
import com.syvonix.lib.bizapi.service.IPushService
import com.syvonix.push.AdwPush
import com.syvonix.push.HuaweiUtils
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_push/PushService")
class PushService : IPushService {
    /**
     * One AdwPush per service instance, created on first use.
     */
    private val adwPush by lazy { createAdwPush() }

    override fun init(context: Context?) {
        adwPush.initPush(context)
    }

    override fun bindApp() {
        adwPush.bindApp()
    }

    override fun unBindApp() {
        adwPush.unBindApp()
    }

    /**
     * Huawei-brand devices report with 5, all others with 6; this checks brand, while
     * isHuaweiChannel checks push availability.
     */
    override fun reportDevice() {
        if (HuaweiUtils.isHuaweiBrand()) {
            adwPush.reportToken(5)
        } else {
            adwPush.reportToken(6)
        }
    }

    override fun cancelLoopBind() {
        adwPush.closeLoopBind()
    }

    override fun isHuaweiChannel(): Boolean {
        return HuaweiUtils.isHuaweiPushAvailable()
    }

    private fun createAdwPush(): AdwPush {
        return AdwPush()
    }
}
