/*
 * Destination is a closed set of Parcelable screen targets, grouped into card steps, result
 * outcomes and one browser step. Because the hierarchy is sealed, a when over it can be checked
 * for completeness, and Parcelable lets a target travel inside a Bundle.
 */
package tech.tornefen.payment.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tech.tornefen.payment.domain.models.CardData
import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.domain.models.PaymentResult
import tech.tornefen.payment.ui.base.BaseCardData

sealed class Destination : Parcelable {

    sealed class Card : Destination() {
        @Parcelize
        data class Confirm(val cardData: CardData) : Card()

        @Parcelize
        data class Add(val paymentDetails: PaymentDetails) : Card()

        @Parcelize
        data class NonCvv(val cardData: CardData) : Card()
    }

    sealed class Result : Destination() {
        @Parcelize
        data class Success(val nonPaymentOperation: Boolean) : Result()

        @Parcelize
        data class Failure(val nonPaymentOperation: Boolean, val errorText: String) : Result()
    }

    @Parcelize
    data class Browser(
        val cardData: BaseCardData,
        val paymentResult: PaymentResult,
        val paymentDetails: PaymentDetails
    ) : Destination()
}
