/*
 * Serializable, mutable holder for a merchant's profile, which MerchantInfoHelper stores and
 * reloads as JSON through fastjson. Nested classes hold the available balance and the dynamic QR
 * flags, and the companion exposes two fixed contract status strings.
 */
package com.syvonix.lib.merchant

import java.io.Serializable

class MerchantInfo : Serializable {
    /**
     * This field and updateAgentLocationPrompt are non-null and default to false, while the other
     * flags are nullable and stay null when JSON omits them.
     */
    var updateMerchantLocationPrompt: Boolean = false
    var agent: Boolean? = null
    var retailer: Boolean? = null
    var merchantLogo: String? = null
    var merchantName: String? = null
    var merchantId: String? = null
    var signedContract: Boolean? = null
    var signContractStatus: String? = null
    var dynamicQrDTO: DynamicQr? = null
    var availableBalanceAmount: AvailableBalanceAmount? = null
    var userId: String? = null
    var bindCardPrompt: Boolean? = null
    var updateAgentLocationPrompt: Boolean = false
    var availableEntrances: List<String>? = null
    var additionalShow: Boolean? = null


    class AvailableBalanceAmount : Serializable {
        var amount: String? = null
        var currency: String? = null
        var currencyLabel: String? = null
        var formattedAmount: String? = null
        var formattedAmountWithCurrency: String? = null
        var value: String? = null
    }

    companion object {
        /**
         * Both constants are private, so callers read them only through the getters below.
         */
        private val CONTRACT_STATUS_NO_SIGN = "TO_SIGN_CONTRACT"

        private val CONTRACT_STATUS_UNDER_APPROVAL = "UNDER_APPROVAL"

        fun getContractStatusNoSign(): String {
            return CONTRACT_STATUS_NO_SIGN
        }

        fun getContractStatusUnderApproval(): String {
            return CONTRACT_STATUS_UNDER_APPROVAL
        }
    }

    class DynamicQr : Serializable {
        /**
         * These flags start as false rather than null, but JSON null can still set them to null.
         */
        var enableDynamicQr: Boolean? = false
        var dynamicQrSetting: Boolean? = false
        var dynamicQrSwitch: Boolean? = false
    }
}
