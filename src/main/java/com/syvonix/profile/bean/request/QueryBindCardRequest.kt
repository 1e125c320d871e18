/*
 * RPC request that queries a card-binding result by requestId. By default it targets a non-Qi
 * card, the consumer wallet and the non-Qi result scene. The file also declares the wallet type
 * constants.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class QueryBindCardRequest : BaseRpcNetworkRequest() {

    /**
     * 请求Id
     */
    var requestId: String? = null

    /**
     * 是否添加非Qi卡
     */
    var nonQiCard: Boolean = true

    /**
     * 添加的钱包类型
     */
    var walletType: String = WALLET_TYPE_CONSUMER

    /**
     * 本参数用于指明查询的绑卡类型。
     * 在APP端app sdk查询非Qi卡绑定结果时，填写QUERY_BIND_NON_QI_CARD_RESULT。
     */
    var scene: String = "QUERY_BIND_NON_QI_CARD_RESULT"

}

/**
 * Declared at top level so both bind requests can share the wallet types.
 */
val WALLET_TYPE_BUSSINESS = "BUSSINESS"

val WALLET_TYPE_CONSUMER = "CONSUMER"
