/*
 * Serializable holder for a consumer's available balance, with the same string fields as
 * MerchantInfo.AvailableBalanceAmount.
 */
package com.syvonix.lib.user

import java.io.Serializable

class ConsumerAvailableBalanceAmount : Serializable {
    var currency: String? = null
    var amount: String? = null
    var value: String? = null
    var formattedAmountWithCurrency: String? = null
    var formattedAmount: String? = null
    var currencyLabel: String? = null
}
