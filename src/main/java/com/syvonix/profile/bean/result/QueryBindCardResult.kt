/*
 * An RPC result for a card binding query, with URL, status, wallet type and failure reason.
 */
package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class QueryBindCardResult : BaseRpcNetworkResult() {

    var bindCardUrl: String? = null
    var status: String? = null
    var walletType: String? = null
    /**
     * Typed Any, so readers must cast it themselves.
     */
    var paymentDetail: Any? = null
    var failedReason: String? = null


}
