/*
 * Merchant info result with role and prompt flags, merchant identity, balance, dynamic QR settings
 * and available entrance names.
 */
package com.syvonix.home.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class QueryMerchantInfoResponse : BaseRpcNetworkResult() {
    /**
     * These six flags are non-null and stay false when the response omits them.
     */
    var updateMerchantLocationPrompt = false
    var updateAgentLocationPrompt = false
    var retailer = false
    var additionalShow = false
    var agent = false
    var signedContract = false
    var merchantLogo: String? = null
    var merchantStatus: String? = null
    var merchantName: String? = null
    var merchantId: String? = null
    var availableBalanceAmount: AvailableBalanceAmount? = null
    var dynamicQrDTO: DynamicQr? = null
    /**
     * Unlike the flags above, bindCardPrompt is nullable, so a missing value differs from false.
     */
    var bindCardPrompt: Boolean? = null
    var signContractStatus: String? = null
    var availableEntrances: List<String>? = null
}
