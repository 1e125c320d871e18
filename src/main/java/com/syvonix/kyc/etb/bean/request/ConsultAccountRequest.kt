/*
 * Pairs an account number with extra request data; both default to null.
 */
package com.syvonix.kyc.etb.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

data class ConsultAccountRequest(
    val accountNumber: String? = null,
    val requestData: String? = null
) : BaseRpcNetworkRequest()
