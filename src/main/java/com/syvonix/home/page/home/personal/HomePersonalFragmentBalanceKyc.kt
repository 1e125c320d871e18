package com.syvonix.home.page.home.personal

import com.syvonix.lib.bizapi.service.ICheckKycService

internal suspend fun HomePersonalFragment.checkKycForBalanceInfo(service: ICheckKycService) {
    // The lambda handed to checkKyc dismisses this fragment's dialog, on the main thread.
    service.checkKyc(true) { activity?.runOnUiThread { dismissDialog() } }
}
