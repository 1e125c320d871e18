/*
 * Models a response listing frequent counterparts, read from the frequentlyTransactionInfoDTOs key
 * into items.
 */
package com.syvonix.send_money.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.fastjson.annotation.JSONField

class QueryFrequentContactsResult : BaseRpcNetworkResult() {

    /**
     * Stays 5 unless deserialization sets displayQuantity.
     */
    @JSONField(name = "displayQuantity")
    var displayQuantity: Int = 5

    @JSONField(name = "frequentlyTransactionInfoDTOs")
    var items: List<FrequentlyTransactionInfoDTO>? = null

}
