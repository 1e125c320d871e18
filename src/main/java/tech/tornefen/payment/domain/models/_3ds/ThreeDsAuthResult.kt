/*
 * Models the outcome of an authentication step as a sealed choice: Success holds a status,
 * challenge flag and nullable identifiers, while Failure wraps an Error.
 */
package tech.tornefen.payment.domain.models._3ds

import tech.tornefen.payment.data.remote.response.Error
import tech.tornefen.payment.domain.models.PaymentType

sealed class ThreeDsAuthResult {

    data class Success(
        val status: ThreeDsAuthStatus,
        val challengeNeeded: Boolean,
        val acsReferenceNumber: String?,
        val acsSignedContent: String?,
        val acsTransID: String?,
        val threeDSServerTransID: String?,
        val paymentToken: String?,
        val paymentType: PaymentType?,
        val details: Details?,
        val url: String? = null,
        val cReq: String? = null
    ) : ThreeDsAuthResult()

    data class Failure(val error: Error) : ThreeDsAuthResult()
}
