package com.syvonix.profile.bean.result

import com.syvonix.lib.merchant.MerchantInfo
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

/**
 * The Boolean flags are non-null and default to false, so an unset flag reads the same as an
 * explicit false; all other fields default to null.
 */
class QueryMerchantInfoResponse : BaseRpcNetworkResult() {


    /**
     * 是否存在补充资料
     */
    var additionalShow: Boolean = false

    /**
     * 是否存在合作商信息
     */
    var agent: Boolean = false
    var availableBalanceAmount: AvailableBalanceAmount? = null

    /**
     * 可用业务功能入口
     */
    var availableEntrances: List<String>? = null


    /**
     * 动态二维码
     */
    var dynamicQrDTO: MerchantInfo.DynamicQr? = null


    /**
     * 商户ID
     */
    var merchantId: String? = null


    /**
     * 商户头像
     */
    var merchantLogo: String? = null

    var merchantName: String? = null

    /**
     * 商户状态
     */
    var merchantStatus: String? = null

    /*+
     * 是否为零售商信息
     */
    var retailer = false

    /**
     * 是否已签约
     */
    var signedContract: Boolean = false
}
