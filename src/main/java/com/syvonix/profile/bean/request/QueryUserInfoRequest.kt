/*
 * User profile request whose clientVersion is fixed at "latest_V3" and cannot be reassigned.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

/**
Query User Profile
 */
class QueryUserInfoRequest : BaseRpcNetworkRequest() {
    val clientVersion: String = "latest_V3"
}
