/*
 * Extends the base RPC result with a payment token that stays null until set.
 */
package com.syvonix.profile.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult

class RemoveCardRpcResult : BaseRpcNetworkResult() {
    var paymentToken: PaymentTokenDTO? = null
}
