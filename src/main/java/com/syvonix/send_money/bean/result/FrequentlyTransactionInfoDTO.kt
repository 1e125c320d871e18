/*
 * Holds one counterpart's login ID and transaction count; each stays null when the JSON leaves it
 * out.
 */
package com.syvonix.send_money.bean.result

import com.alibaba.fastjson.annotation.JSONField

class FrequentlyTransactionInfoDTO {

    @JSONField(name = "oppositeLoginId")
    var oppositeLoginId: String? = null

    @JSONField(name = "transactionCount")
    var transactionCount: Int? = null

}
