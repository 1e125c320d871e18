/*
 * RPC result that carries a nullable list of whitelist strings.
 */
package com.syvonix.common.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class WhiteListResult: BaseRpcNetworkResult() {

    var apiWhiteList: List<String>? = null
}
