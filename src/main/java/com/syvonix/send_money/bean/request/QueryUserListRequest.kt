/*
 * Carries the login IDs to look up; loginType takes a plain String rather than the LoginType enum,
 * and clientVersion has a fixed default.
 */
package com.syvonix.send_money.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

data class QueryUserListRequest(
    val loginIds: List<String>,
    val loginType: String,
    val clientVersion: String = "latest_V3",
) : BaseRpcNetworkRequest()
