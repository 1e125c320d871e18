/*
 * One page of transactions from an RPC result; hasMore stays false unless the response sets it.
 */
package com.syvonix.home.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.fastjson.annotation.JSONField

class GetTransactionListResult : BaseRpcNetworkResult() {
    /**
     * The JSON key transactionListItemDTOs is read into items.
     */
    @JSONField(name = "transactionListItemDTOs")
    var items: List<TransactionListItemResult>? = null
    var hasMore = false
}
