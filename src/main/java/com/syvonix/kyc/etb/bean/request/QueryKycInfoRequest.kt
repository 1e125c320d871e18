/*
 * Query for KYC info; every field except clientVersion is nullable, and clientVersion defaults to
 * "latest".
 */
package com.syvonix.kyc.etb.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

data class QueryKycInfoRequest(
    val scene: String? = null,
    val requestData: String? = null,
    val bankAccountNumber: String? = null,
    val facePhoto: String? = null,
    val safeVerifySession: String? = null,
    val clientVersion: String = "latest"
) : BaseRpcNetworkRequest()
