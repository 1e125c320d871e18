/*
 * Card delivery status result whose status is a plain string, meant to be compared with the
 * constants in the companion object.
 */
package com.syvonix.home.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.fastjson.annotation.JSONField

class QueryCardDeliveryStatusResponse : BaseRpcNetworkResult() {

    @JSONField(name = "status")
    var status: String? = null

    /**
     * Only two status values are named here; status itself accepts any string.
     */
    companion object {
        const val CARD_DELIVERY_IN_PROGRESS = "CARD_DELIVERY_IN_PROGRESS"
        const val CARD_DELIVERY_EMPTY = "CARD_DELIVERY_EMPTY"
    }
}
