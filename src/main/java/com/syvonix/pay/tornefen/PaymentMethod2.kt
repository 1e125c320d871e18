/*
 * Gson target for parsePayDetails' nested paymentToken object: type and token.
 */
package com.syvonix.pay.tornefen

import androidx.annotation.Keep
import tech.tornefen.payment.domain.models.PaymentType

@Keep
 class PaymentMethod2 {
     var type:PaymentType?=null;
     var token:String?=null;
}
