/*
 * Starts the personal home page's secondary loads, each in its own coroutine in the given scope,
 * so none waits for another. A boolean config flag decides whether the banner or the unread inbox
 * count is loaded.
 */
package com.syvonix.home.page.home.personal

import com.syvonix.common.constants.AMCSCommon
import com.syvonix.service.WalletService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchOtherInfoLoaders(vm: HomePersonalVm) {
    launch { vm.loadMiniAppGroups() }

    val cdpEnable = WalletService.getBoolConfig2(
        AMCSCommon.HOMEPAGE_CDP_ENABLE.featureName,
        true
    )
    // With the CDP flag off the banner loads, otherwise the unread inbox count loads, never both.
    if (!cdpEnable) {
        launch { vm.loadBanner() }
    } else {
        launch { vm.loadInboxUnread() }
    }
    launch { vm.loadTransactions() }
    launch { vm.loadInboxMessages() }
    launch { vm.loadSpaceInfos() }
}
