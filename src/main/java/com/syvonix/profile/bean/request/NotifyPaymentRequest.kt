/*
 * RPC request reporting an SDK callback result. By default it reports success for the payment
 * scene.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class NotifyPaymentRequest : BaseRpcNetworkRequest() {
    var requestId: String? = null
    var callBackResult: String? = SDK_SUCCESS
    var scene: String? = SCENE_PAYMENT

    /**
     * These are the values used for callBackResult and scene, but both fields accept any string.
     */
    companion object {
        val SDK_SUCCESS = "SUCCESS"
        val SDK_ERROR = "ERROR"
        val SCENE_PAYMENT = "PAYMENT"
        val SCENE_BIND_NON_QI_CARD = "BIND_NON_QI_CARD"
    }
}
