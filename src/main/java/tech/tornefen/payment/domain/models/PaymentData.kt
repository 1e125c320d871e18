/*
 * Models the input for one payment in one of three shapes: raw card details, a stored payment
 * token with card details, or a Google Pay token. Each subclass fills only the fields its shape
 * uses, returns null for the rest and fixes paymentType. Callers can therefore read any field
 * through the base type, or branch on paymentType or on the subclass.
 */
package tech.tornefen.payment.domain.models

sealed class PaymentData {
    abstract val pan: String?
    abstract val expDate : String?
    abstract val cardHolder : String?
    abstract val cvv: String?
    abstract val paymentToken: String?
    abstract val googlePayToken : String?
    abstract val paymentType: PaymentType

    /**
     * Here pan, expDate and cardHolder are required, but cvv may be null.
     */
    data class CardPaymentData(
        override val pan: String,
        override val expDate: String,
        override val cardHolder: String,
        override val cvv: String?
    ): PaymentData() {
        override val paymentToken: String? = null
        override val googlePayToken: String? = null
        override val paymentType = PaymentType.CARD
    }

    data class TokenPaymentData(
        override val paymentToken: String,
        override val expDate: String,
        override val cardHolder: String,
        override val cvv: String?
    ): PaymentData() {
        override val pan: String? = null
        override val googlePayToken: String? = null
        override val paymentType = PaymentType.PAYMENT_TOKEN
    }

    data class GooglePaymentData(
        override val googlePayToken: String
    ): PaymentData() {
        override val pan: String? = null
        override val expDate: String? = null
        override val cardHolder: String? = null
        override val cvv: String? = null
        override val paymentToken: String? = null
        override val paymentType = PaymentType.GOOGLE_PAY
    }

}
