/*
 * Balance holder in which every field, including the preformatted text, is a nullable string;
 * nothing is computed here.
 */
package com.syvonix.profile.bean.result

class AvailableBalanceAmount {

    var value: String? = null

    var amount: String? = null

    var currency: String? = null

    var currencyLabel: String? = null

    var formattedAmount: String? = null

    var formattedAmountWithCurrency: String? = null

}
