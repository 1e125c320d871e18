/*
 * Request that sends an optional certificateId alongside the base RPC request fields.
 */
package com.syvonix.home.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class QueryNoFaceAccountRequest : BaseRpcNetworkRequest() {

    var certificateId: String? = null
}
