/*
 * Pairs a payment token with its type, both nullable strings.
 */
package com.syvonix.profile.bean.result

import androidx.annotation.Keep

@Keep
class PaymentDataDTO {

    var paymentToken: String? = null

    var paymentType: String? = null
}
