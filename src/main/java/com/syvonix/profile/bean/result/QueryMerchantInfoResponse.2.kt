package com.syvonix.profile.bean.result

import com.syvonix.lib.merchant.MerchantInfo

/**
 * Builds a new MerchantInfo from the response. Nested objects are always created, so callers get
 * non-null holders even when the response omits them.
 */
fun toMerchantInfo(response: QueryMerchantInfoResponse): MerchantInfo {
    val merchantInfo = MerchantInfo()
    merchantInfo.merchantId = response.merchantId
    merchantInfo.merchantName = response.merchantName
    merchantInfo.merchantLogo = response.merchantLogo
    // Created even when response.availableBalanceAmount is null. In that case every field below
    // stays null, but the holder itself is non-null.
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
    // run returns this, so dynamicQrDTO is never null. Its three flags are null when
    // response.dynamicQrDTO is absent.
    merchantInfo.dynamicQrDTO = MerchantInfo.DynamicQr().run {
        enableDynamicQr = response.dynamicQrDTO?.enableDynamicQr
        dynamicQrSwitch = response.dynamicQrDTO?.dynamicQrSwitch
        dynamicQrSetting = response.dynamicQrDTO?.dynamicQrSetting
        this
    }
    return merchantInfo
}
