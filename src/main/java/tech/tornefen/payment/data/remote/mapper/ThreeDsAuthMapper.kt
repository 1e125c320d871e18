/*
 * Turns app-based 3-D Secure SDK data into an auth-init request using the APPLICATION flow with
 * isFallback always false. It also maps the auth-init response into a success result.
 * BrowserAuthMapper calls this toModel and then adds url and creq, so changes here affect the
 * browser flow too.
 */
package tech.tornefen.payment.data.remote.mapper

import tech.tornefen.payment.data.remote.request.init_auth.FlowType
import tech.tornefen.payment.data.remote.request.init_auth.ThreeDsAuthRequest
import tech.tornefen.payment.data.remote.response.init_auth.AuthInitResponse
import tech.tornefen.payment.domain.models.PaymentType
import tech.tornefen.payment.domain.models._3ds.Details
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthData
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthStatus
import tech.tornefen.payment.exception.SdkExpectedNetworkDataException

internal object ThreeDsAuthMapper: RequestMapper<ThreeDsAuthData, ThreeDsAuthRequest>,
    ResponseMapper<AuthInitResponse, ThreeDsAuthResult.Success> {
    /**
     * sdkMaxTimeout is converted with toInt(), and the other SDK fields are copied unchanged.
     */
    override fun toRequest(model: ThreeDsAuthData): ThreeDsAuthRequest =
        ThreeDsAuthRequest(
            messageVersion = model.messageVersion,
            sdkAppID = model.sdkAppID,
            sdkEncData = model.sdkEncData,
            sdkEphemPubKey = model.sdkEphemPubKey,
            sdkMaxTimeout = model.sdkMaxTimeout.toInt(),
            sdkReferenceNumber = model.sdkReferenceNumber,
            sdkTransID = model.sdkTransID,
            flowType = FlowType.APPLICATION,
            isFallback = false
        )

    /**
     * A missing status throws SdkExpectedNetworkDataException. challengeNeeded is computed
     * separately from the raw string: it is true only for exactly "AUTHENTICATION_REQUIRED", and
     * any other spelling gives false whatever ThreeDsAuthStatus.find returns. paymentType uses
     * PaymentType::valueOf, so a string that is not an exact constant name throws
     * IllegalArgumentException, not the SDK exception.
     */
    @Throws(SdkExpectedNetworkDataException::class)
    override fun toModel(response: AuthInitResponse): ThreeDsAuthResult.Success =
        ThreeDsAuthResult.Success(
            status = ThreeDsAuthStatus.find(response.status ?: throw SdkExpectedNetworkDataException("status")),
            challengeNeeded = response.status == "AUTHENTICATION_REQUIRED",
            acsReferenceNumber = response.authenticateInfo?.params?.acsReferenceNumber,
            acsSignedContent = response.authenticateInfo?.params?.acsSignedContent,
            acsTransID = response.authenticateInfo?.params?.acsTransID,
            threeDSServerTransID = response.authenticateInfo?.params?.threeDSServerTransID,
            paymentToken = response.paymentToken?.token,
            paymentType = response.paymentType?.let(PaymentType::valueOf ),
            details = response.details?.let {
                // Details are copied field by field and stay null when the response has none.
                Details(
                    authDate = it.authDate,
                    authId = it.authId,
                    customDetails = it.customDetails,
                    externalRrn = it.externalRrn,
                    maskedPan = it.maskedPan,
                    paymentSystem = it.paymentSystem,
                    resultCode = it.resultCode,
                    resultDescription = it.resultDescription,
                    rrn = it.rrn
                )
            }
        )
}
