/*
 * Bind-card response that extends the base result with ids and verification methods, all null
 * until filled.
 */
package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class BindCardRpcResult : BaseRpcNetworkResult() {

    var requestId: String? = null

    var securityId: String? = null

    var verificationMethods: List<String>? = null

}
