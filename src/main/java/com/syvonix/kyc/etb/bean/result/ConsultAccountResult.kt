/*
 * Account consult result; its fields are filled from the RPC response.
 */
package com.syvonix.kyc.etb.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

/**
 * 查询账户结果
 */
class ConsultAccountResult : BaseRpcNetworkResult() {
    /**
     * Defaults to null, unlike the account and upgrade fields, which default to empty.
     */
    var action: String? = null
    var maskedPhoneNumber: String? = null
    var accountNumber: String? = ""
    var forceUpgradeInfo: String? = ""
    var upgradeInfo: String? = ""
}
