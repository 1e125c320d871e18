/*
 * An RPC result that wraps a nullable list of PaymentTokenDTO entries.
 */
package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class PaymentTokenResult : BaseRpcNetworkResult() {


    var paymentTokenList: List<PaymentTokenDTO>? = null

}
