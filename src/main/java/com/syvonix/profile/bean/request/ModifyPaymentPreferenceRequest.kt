/*
 * RPC request that changes the payment preference, optionally tied to a bound card.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class ModifyPaymentPreferenceRequest : BaseRpcNetworkRequest() {
    /**
     * 支付方式
     */
    var payMethod: String? = null

    /**
     * 绑卡ID
     */
    var bindingId: String? = null
}
