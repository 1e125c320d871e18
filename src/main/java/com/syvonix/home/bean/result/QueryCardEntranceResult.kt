/*
 * RPC result that carries a single nullable card entrance status string.
 */
package com.syvonix.home.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class QueryCardEntranceResult : BaseRpcNetworkResult() {
    var cardEntranceStatus: String? = null
}
