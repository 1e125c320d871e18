/*
 * RPC result that adds one nullable masked phone number to the base result.
 */
package com.syvonix.lib.jsapi.kyc.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class ApplyKycResult : BaseRpcNetworkResult() {
    var maskedPhoneNo: String? = null

    /**
     * Prints only maskedPhoneNo plus the inherited resultCode, so other base fields never appear
     * in logs.
     */
    override fun toString(): String {
        return "ApplyKycResult(maskedPhoneNo=$maskedPhoneNo)+resultCode:{$resultCode}"
    }
}
