/*
 * Gson target for payment JSON in parsePayDetails; every field is nullable so absent values can be
 * defaulted there, and @Keep stops shrinking from renaming fields that must match JSON keys.
 */
package com.syvonix.pay.tornefen

import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Currency
import tech.tornefen.payment.domain.models.CustomerInfo
import tech.tornefen.payment.domain.models.PaymentTokenType

@Keep
class TempObject {
     var paymentId:String?=null;
     var requestId:String?=null;
    var currency:Currency?=null;
     var amount:BigDecimal?=null;
     var customerInfo:CustomerInfo?=null;
     var paymentToken:PaymentMethod2?=null;
     var nonPaymentOperation:Boolean?=false;
     var withoutAuthenticate:Boolean?=false;
     var needPaymentToken:Boolean?=false;
     var tokenType:PaymentTokenType?=null;
     var aPlusWalletId:String?=null;

}
