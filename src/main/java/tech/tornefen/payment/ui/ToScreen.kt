/*
 * The three navigation outcomes of the 3-D Secure flow: open a browser with card, payment result
 * and details, succeed, or fail with a message.
 */
package tech.tornefen.payment.ui

import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.domain.models.PaymentResult
import tech.tornefen.payment.ui.base.BaseCardData

sealed class ToScreen {
    data class Browser(
        val cardData: BaseCardData,
        val paymentResult: PaymentResult,
        val paymentDetails: PaymentDetails,
    ) : ToScreen()

    data object Success : ToScreen()

    data class Failure(val error: String) : ToScreen()
}
