/*
 * Migration apply result that adds the returned order id to the base result.
 */
package com.syvonix.kyc.etb.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

/**
 * 申请升级
 */
class ApplyMigrationResult : BaseRpcNetworkResult() {
    var orderId: String? = ""
}
