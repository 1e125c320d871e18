/*
 * Holds one payment operation's data as a Parcelable, so it can pass between Android components.
 * amount and currency may be null, and aPlusWalletId can be omitted.
 */
package tech.tornefen.payment.domain.models

import android.os.Parcelable
import java.math.BigDecimal
import java.util.Currency
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentDetails(
    val paymentId : String,
    val requestId : String,
    val customerInfo : CustomerInfo,
    val amount: BigDecimal?,
    val currency: Currency?,
    val paymentMethod: PaymentMethod,
    val nonPaymentOperation: Boolean,
    val withoutAuthenticate : Boolean,
    val needPaymentToken: Boolean,
    val tokenType: PaymentTokenType,
    val aPlusWalletId: String? = null
) : Parcelable
