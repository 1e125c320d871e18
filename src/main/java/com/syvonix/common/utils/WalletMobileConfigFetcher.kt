package com.syvonix.common.utils

import com.syvonix.lib.bizapi.service.IMobileWalletConfigService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Mobile config service accessor for MobileWalletConfig
 */
object WalletMobileConfigFetcher {
    /**
     * Get the white API list
     */
    fun getWhiteApiList2(): List<String> {
        // Each call resolves the service through ARouter anew. The cast fails if the route yields
        // null or another type.
        val service = ARouter.getInstance().build("/adw_common/MobileWalletConfigService").navigation() as IMobileWalletConfigService
        return service.whiteApiList
    }

    /**
     * Trigger interval refresh of mobile wallet config
     */
    fun triggerRefreshInterval() {
        val service = ARouter.getInstance().build("/adw_common/MobileWalletConfigService").navigation() as IMobileWalletConfigService
        service.refreshInterval()
    }

    /**
     * Immediately refresh mobile wallet config
     * @param callBack Callback receiving the refresh result
     */
    fun refreshNow2(callBack: ((Boolean) -> Unit)?) {
        val service = ARouter.getInstance().build("/adw_common/MobileWalletConfigService").navigation() as IMobileWalletConfigService
        // A null callBack is passed on unchanged.
        service.refreshNow(callBack)
    }

    /**
     * Refresh the white API list
     */
    fun refreshWhiteApis() {
        val service = ARouter.getInstance().build("/adw_common/MobileWalletConfigService").navigation() as IMobileWalletConfigService
        service.refreshWhiteApiList()
    }
}
