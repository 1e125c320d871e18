/*
 * Turns the server's 3-D Secure result response into the domain ThreeDsResult, and the result is
 * always the SUCCESS variant. Plain fields are copied straight across. Nested parts (payment
 * token, details, authentication params and each refund) are rebuilt field by field into their
 * model types. A response without status stops the mapping with SdkExpectedNetworkDataException,
 * while a missing token, details or refunds list stays null. ThreeDsResultMapper delegates its
 * response side here, so both paths share this conversion.
 */
package tech.tornefen.payment.data.remote.mapper

import tech.tornefen.payment.data.remote.response.AuthenticateInfo
import tech.tornefen.payment.data.remote.response.Params
import tech.tornefen.payment.data.remote.response.init_auth.ThreeDSResultResponse
import tech.tornefen.payment.domain.models._3ds.Details
import tech.tornefen.payment.domain.models._3ds.PaymentTokenResult
import tech.tornefen.payment.domain.models._3ds.Refund
import tech.tornefen.payment.domain.models._3ds.ThreeDsResult
import tech.tornefen.payment.exception.SdkExpectedNetworkDataException
import tech.tornefen.payment.ui.utils.serverToZonedDateTime

internal object ThreeDsResultResponseMapper: ResponseMapper<ThreeDSResultResponse, ThreeDsResult> {

    /**
     * Only status is checked here; nested parts are mapped behind safe calls, so when they are
     * absent the result simply holds null.
     */
    override fun toModel(response: ThreeDSResultResponse): ThreeDsResult {
        // SUCCESS is chosen whatever status holds, so callers must read status to tell outcomes
        // apart; a null status throws, naming the field "status".
        return ThreeDsResult.SUCCESS(
            paymentId = response.paymentId,
            requestId = response.requestId,
            status = response.status ?: throw SdkExpectedNetworkDataException("status"),
            confirmed = response.confirmed,
            canceled = response.canceled,
            withoutAuthenticate = response.withoutAuthenticate,
            amount = response.amount,
            fee = response.fee,
            confirmedAmount = response.confirmedAmount,
            currency = response.currency,
            paymentType = response.paymentType,
            creationDate = response.creationDate.serverToZonedDateTime(),
            tokenGenerationRequested = response.tokenGenerationRequested,
            appChannel = response.appChannel,
            paymentToken = response.paymentToken?.let {
                // Built only when the response carries paymentToken, with its six fields copied
                // one to one.
                PaymentTokenResult(
                    blockDate = it.blockDate,
                    blocked = it.blocked,
                    originalPaymentId = it.originalPaymentId,
                    token = it.token,
                    type =  it.type,
                    validTo = it.validTo
                )
            },
            details = response.details?.run {
                // run makes the response details the receiver, so the unqualified names below read
                // that object's properties.
                Details(
                    authDate = authDate,
                    authId = authId,
                    customDetails = customDetails,
                    externalRrn = externalRrn,
                    maskedPan = maskedPan,
                    paymentSystem = paymentSystem,
                    resultCode = resultCode,
                    resultDescription = resultDescription,
                    rrn = rrn
                )
            },
            // Always built, with null fields when the response has no authenticate info
            authenticateInfo = response.authenticateInfo.let { info ->
                AuthenticateInfo(
                    cardholderInfo = info?.cardholderInfo,
                    params = info?.params?.run {
                        // Params is a response-layer type, so this builds a new instance field by
                        // field rather than reusing the parsed object.
                        Params(
                            creq = creq,
                            directoryServerId = directoryServerId,
                            dsCaCertificate = dsCaCertificate,
                            dsCertificate = dsCertificate,
                            md = md,
                            messageVersion = messageVersion,
                            paReq = paReq,
                            paymentSystem = paymentSystem,
                            termUrl = termUrl,
                            type = type,
                            acsReferenceNumber = acsReferenceNumber,
                            acsSignedContent = acsSignedContent,
                            acsTransID = acsTransID,
                            threeDSServerTransID = threeDSServerTransID
                        )
                    },
                    url = info?.url
                )
            },
            formUrl = response.formUrl,
            refunds = response.refunds?.map { ref ->
                Refund(
                    amount = ref.amount,
                    creationDate = ref.creationDate,
                    currency = ref.currency,
                    details = ref.details?.run {
                        // Same Details mapping as the top-level one; a refund without details
                        // keeps null, and map keeps refunds in response order.
                        Details(
                            authDate = authDate,
                            authId = authId,
                            customDetails = customDetails,
                            externalRrn = externalRrn,
                            maskedPan = maskedPan,
                            paymentSystem = paymentSystem,
                            resultCode = resultCode,
                            resultDescription = resultDescription,
                            rrn = rrn
                        )
                    },
                    message = ref.message,
                    paymentId = ref.paymentId,
                    refundId = ref.refundId
                )
            },
            cancels = response.cancels
        )
    }
}
