/*
 * RPC request for encoding. Its three optional fields are the only ones the data class compares in
 * equals.
 */
package com.syvonix.profile.bean.request

import com.syvonix.service.foundation.network.BaseRpcNetworkRequest

data class EncodeRequest(
    /**
     * 商户定单号
     */
    var outBizNo: String? = null,

    /**
     * 交易类型
     */
    var bizType: String? = null,

    /**
     * 码类型
     */
    var codeType: String? = null
) : BaseRpcNetworkRequest()
