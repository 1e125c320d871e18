/*
 * Maps the server's CVV-requirement and token-status response into a domain result. The two flags
 * are mandatory and every token detail is optional.
 */
package tech.tornefen.payment.data.remote.mapper

import tech.tornefen.payment.data.remote.response.check_cvv_status.CheckCvvAndStatusResponse
import tech.tornefen.payment.domain.models.CheckCvvAndStatusResult
import tech.tornefen.payment.exception.SdkExpectedNetworkDataException
import tech.tornefen.payment.ui.utils.serverToZonedDateTime

internal object CheckCvvAndStatusMapper: ResponseMapper<CheckCvvAndStatusResponse, CheckCvvAndStatusResult> {
    /**
     * A missing cvvRequired or isActive throws SdkExpectedNetworkDataException naming that field.
     * When tokenData is absent, all token fields become null, and validTo is still passed through
     * serverToZonedDateTime with a possibly null value.
     */
    @Throws(SdkExpectedNetworkDataException::class)
    override fun toModel(response: CheckCvvAndStatusResponse): CheckCvvAndStatusResult =
        CheckCvvAndStatusResult(
            isCvvNeeded = response.cvvRequired
                ?: throw SdkExpectedNetworkDataException("cvvRequired"),
            isActive = response.isActive
                ?: throw SdkExpectedNetworkDataException("isActive"),
            tokenType = response.tokenData?.tokenType,
            integrityHash = response.tokenData?.integrityHash,
            maskedPan = response.tokenData?.maskedPan,
            originalPaymentId = response.tokenData?.originalPaymentId,
            validTo = response.tokenData?.validTo.serverToZonedDateTime(),
            cardHolder = response.tokenData?.cardHolder
        )
}
