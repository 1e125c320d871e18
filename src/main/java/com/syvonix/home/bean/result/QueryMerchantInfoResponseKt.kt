/*
 * Builds a MerchantInfo from a merchant-info query response by copying each field into a newly
 * created object. The nested balance and dynamic-QR parts are not reused. Each is rebuilt as a new
 * MerchantInfo inner object and filled from the response's matching nested object.
 */
package com.syvonix.home.bean.result

import com.syvonix.lib.merchant.MerchantInfo

fun QueryMerchantInfoResponse.toMerchantInfo(): MerchantInfo {
    val merchantInfo = MerchantInfo()
    merchantInfo.merchantId = this.merchantId
    merchantInfo.merchantName = this.merchantName
    merchantInfo.merchantLogo = this.merchantLogo
    // A balance object is created even when the response has none, so the result's
    // availableBalanceAmount is never null; its fields then all come out null through the safe
    // calls.
    val availableBalanceAmount = MerchantInfo.AvailableBalanceAmount()
    // Attached before it is filled; the writes below still reach the result because they go to
    // this same instance.
    merchantInfo.availableBalanceAmount = availableBalanceAmount
    availableBalanceAmount.amount = this.availableBalanceAmount?.amount
    availableBalanceAmount.formattedAmount =
        this.availableBalanceAmount?.formattedAmount
    availableBalanceAmount.value = this.availableBalanceAmount?.value
    availableBalanceAmount.formattedAmountWithCurrency =
        this.availableBalanceAmount?.formattedAmountWithCurrency
    availableBalanceAmount.currency = this.availableBalanceAmount?.currency
    availableBalanceAmount.currencyLabel = this.availableBalanceAmount?.currencyLabel
    merchantInfo.retailer = this.retailer
    merchantInfo.agent = this.agent
    merchantInfo.signedContract = this.signedContract
    merchantInfo.additionalShow = this.additionalShow
    merchantInfo.availableEntrances = this.availableEntrances
    merchantInfo.bindCardPrompt = this.bindCardPrompt
    merchantInfo.signContractStatus = this.signContractStatus
    merchantInfo.updateMerchantLocationPrompt =
        this.updateMerchantLocationPrompt
    merchantInfo.updateAgentLocationPrompt = this.updateAgentLocationPrompt
    // As with the balance, the result's dynamicQrDTO is always a new non-null object, with all
    // three fields null when the response's dynamicQrDTO is null.
    val dynamicQr = MerchantInfo.DynamicQr()
    dynamicQr.enableDynamicQr = this.dynamicQrDTO?.enableDynamicQr
    dynamicQr.dynamicQrSwitch = this.dynamicQrDTO?.dynamicQrSwitch
    dynamicQr.dynamicQrSetting = this.dynamicQrDTO?.dynamicQrSetting
    merchantInfo.dynamicQrDTO = dynamicQr

    return merchantInfo
}
