package com.syvonix.common.utils

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest
import com.alipay.mobile.framework.service.annotation.OperationType

/**
 * Upgrade check: the soft and forced upgrade documents for this app version (version comes with envInfo).
 */
interface UpgradeFacade {
    @OperationType("ap.mobile.app.queryUpgradeInfo")
    fun queryUpgradeInfo(request: BaseRpcNetworkRequest): UpgradeInfoResponse
}
