package com.syvonix.common.utils

import com.syvonix.lib.bizapi.service.IMobileWalletConfigService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Items of the mobile wallet config (ap.mobile.app.queryAppSwitch), each read from the config service when resolved.
 */
object MobileWalletConfigItemFactory {
    fun createBooleanItem(key: String, defaultValue: Boolean): ConfigItem<Boolean> =
        ConfigItem(key, defaultValue) { k, d ->
            val service = ARouter.getInstance().navigation(IMobileWalletConfigService::class.java)
            service?.getBoolean(k, d) ?: d
        }
}
