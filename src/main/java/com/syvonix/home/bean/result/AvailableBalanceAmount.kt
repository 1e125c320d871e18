/*
 * Holds a balance as nullable strings: the raw amount, its currency, and preformatted display
 * forms.
 */
package com.syvonix.home.bean.result

class AvailableBalanceAmount {
    var amount: String? = null
    var currency: String? = null
    var currencyLabel: String? = null
    var formattedAmount: String? = null
    var formattedAmountWithCurrency: String? = null
    var value: String? = null
}
