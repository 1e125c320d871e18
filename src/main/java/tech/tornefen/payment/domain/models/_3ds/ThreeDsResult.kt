/*
 * Represents the outcome of a 3-D Secure step as a sealed type with two cases: a failure holding a
 * remote Error, or a success holding the payment record. Callers can branch on it with an
 * exhaustive `when`.
 */
package tech.tornefen.payment.domain.models._3ds

import java.math.BigDecimal
import java.time.ZonedDateTime

import tech.tornefen.payment.data.remote.response.AuthenticateInfo
import tech.tornefen.payment.data.remote.response.Cancel
import tech.tornefen.payment.data.remote.response.Error

sealed class ThreeDsResult {

    /**
     * Carries only the remote Error; no payment fields exist on this branch.
     */
    data class Failure(val error : Error) : ThreeDsResult()
    /**
     * Every field is nullable, so confirmed or canceled may be absent rather than false and each
     * needs a null check.
     */
    data class SUCCESS(
        val paymentId: String?,
        val requestId: String?,
        val status: String?,
        val confirmed: Boolean?,
        val canceled: Boolean?,
        val withoutAuthenticate: Boolean?,
        val amount: BigDecimal?,
        val fee: BigDecimal?,
        val confirmedAmount: BigDecimal?,
        val currency: String?,
        val paymentType: String?,
        val creationDate: ZonedDateTime?,

        val tokenGenerationRequested: Boolean?,
        val appChannel: Boolean?,
        val paymentToken: PaymentTokenResult?,
        val details: Details?,
        val authenticateInfo: AuthenticateInfo?,
        val formUrl: String?,
        val refunds: List<Refund>?,
        val cancels: List<Cancel>?,
    ) : ThreeDsResult()
}
