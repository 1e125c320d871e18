/*
 * Names how a payment is made: stored token, card or Google Pay.
 */
package tech.tornefen.payment.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaymentType : Parcelable {
    PAYMENT_TOKEN,
    CARD ,
    GOOGLE_PAY;
}
