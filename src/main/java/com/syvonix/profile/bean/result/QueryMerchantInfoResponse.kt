/*
 * Defines the merchant info RPC response and an extension that copies it into a MerchantInfo. The
 * extension creates a new MerchantInfo with new AvailableBalanceAmount and DynamicQr holders and
 * copies the fields one by one. The returned object therefore uses none of the response's own
 * balance or QR objects, but it shares the availableEntrances list reference.
 */
package com.syvonix.profile.bean.result

import com.syvonix.lib.merchant.MerchantInfo
import com.syvonix.service.foundation.network.BaseRpcNetworkResult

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

/**
 * When called as response.toMerchantInfo(), it converts the receiver. If another response is
 * passed in, that one is converted and the receiver is ignored.
 */
fun QueryMerchantInfoResponse.toMerchantInfo(response: QueryMerchantInfoResponse = this): MerchantInfo {
    val merchantInfo = MerchantInfo()
    merchantInfo.merchantId = response.merchantId
    merchantInfo.merchantName = response.merchantName
    merchantInfo.merchantLogo = response.merchantLogo
    // A balance holder is always attached. If the response has no availableBalanceAmount, all six
    // of its fields end up null.
    val balanceAmount = MerchantInfo.AvailableBalanceAmount()
    merchantInfo.availableBalanceAmount = balanceAmount
    balanceAmount.run {
        amount = response.availableBalanceAmount?.amount
        formattedAmount = response.availableBalanceAmount?.formattedAmount
        value = response.availableBalanceAmount?.value
        formattedAmountWithCurrency = response.availableBalanceAmount?.formattedAmountWithCurrency
        currency = response.availableBalanceAmount?.currency
        currencyLabel = response.availableBalanceAmount?.currencyLabel
    }
    merchantInfo.retailer = response.retailer
    merchantInfo.agent = response.agent
    merchantInfo.signedContract = response.signedContract
    merchantInfo.additionalShow = response.additionalShow
    merchantInfo.availableEntrances = response.availableEntrances
    // run returns this at the end, so the property gets the new DynamicQr. A null dynamicQrDTO in
    // the response yields a DynamicQr whose three fields are null.
    merchantInfo.dynamicQrDTO = MerchantInfo.DynamicQr().run {
        enableDynamicQr = response.dynamicQrDTO?.enableDynamicQr
        dynamicQrSwitch = response.dynamicQrDTO?.dynamicQrSwitch
        dynamicQrSetting = response.dynamicQrDTO?.dynamicQrSetting
        this
    }
    return merchantInfo
}
