/*
 * Describes one payment: amount and currency as strings, customer and nested payment data,
 * identifiers, method, status, token type and three flags.
 */
package com.syvonix.profile.bean.result

import androidx.annotation.Keep

@Keep
class PaymentDetailDTO {


    var amount: String? = null

    var currency: String? = null

    var customerInfo: CustomerInfoDTO? = null

    /**
     * The three Boolean flags default to false, so an unset flag reads as false rather than null.
     */
    var needPaymentToken = false

    var nonPaymentOperation = false

    var paymentData: PaymentDataDTO? = null

    var paymentId: String? = null

    var paymentMethod: String? = null

    var paymentToken: String? = null

    var requestId: String? = null

    var status: String? = null

    var tokenType: String? = null

    var withoutAuthenticate = false

}
