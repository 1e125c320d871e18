/*
 * User info request that always sends the fixed clientVersion value shown.
 */
package com.syvonix.home.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class QueryUserInfoRequest : BaseRpcNetworkRequest() {
    val clientVersion = "latest_V3"
}
