/*
 * Query for a migration list by order; clientVersion defaults to "latest_V3" but also accepts
 * null.
 */
package com.syvonix.kyc.etb.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

data class QueryMigrationListRequest(
    val orderId: String? = null,
    val clientVersion: String? = "latest_V3"
) : BaseRpcNetworkRequest()
