/*
 * Picks one of two mini-app group loaders based on a boolean config flag.
 */
package com.syvonix.home.page.home.personal

import com.syvonix.common.constants.AMCSCommon
import com.syvonix.service.WalletService

suspend fun HomePersonalVm.loadMiniAppGroups() {
    val showDynamicEntry = WalletService.getBoolConfig2(
        AMCSCommon.HOME_MINI_APP_BO_DATA.featureName,
        true
    )

    // A true flag fetches groups; false queries them the other way.
    if (showDynamicEntry) {
        resumeFetchMiniAppGroups()
    } else {
        resumeQueryMiniAppGroup()
    }
}
