/*
 * Models a response whose transfers JSON array is read into items as NormalUser objects; items
 * stays null when the key is absent.
 */
package com.syvonix.send_money.bean.result

import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.alibaba.fastjson.annotation.JSONField

class RecentTransferResult : BaseRpcNetworkResult() {

    @JSONField(name = "transfers")
    var items: List<NormalUser>? = null
}
