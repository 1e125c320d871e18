/*
 * RPC result that adds a single nullable requestId to BaseRpcNetworkResult.
 */
package com.syvonix.lib.jsapi.kyc.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class BindCardByAccountResponse : BaseRpcNetworkResult() {
    var requestId: String? = null
}
