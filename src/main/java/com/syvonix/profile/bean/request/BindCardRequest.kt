/*
 * Request for binding a card, built on the shared RPC request base. By default it targets a non-Qi
 * card in the consumer wallet.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

class BindCardRequest: BaseRpcNetworkRequest() {

    /**
     * 安全Id
     */
    var securityId: String? = null

    /**
     * 是否添加非Qi卡
     */
    var nonQiCard: Boolean = true

    /**
     * 添加的钱包类型
     */
    var walletType: String = WALLET_TYPE_CONSUMER

}
