/*
 * Lists the card payment systems as a Parcelable enum that can be looked up by name.
 */
package tech.tornefen.payment.domain.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaymentSystem : Parcelable {
    UPI,
    VISA,
    MASTER_CARD,
    AMEX,
    MADA,
    DINERS;

    companion object {
        /**
         * Matches the exact, case-sensitive constant name, so null or unknown names return null.
         */
        fun find(name: String?): PaymentSystem? = values().find { it.name == name }
    }
}
