/*
 * Builds the save-payment request by serialising payment details to JSON with Gson and encrypting
 * that JSON with a public key. It also maps the server's reply into a PaymentResult. The Gson
 * instance, encryptor and key live in the object's lateinit fields, so init must run before
 * toRequest; toModel uses none of them. The response side copies nested DTOs (token, details, 3-D
 * Secure params, refunds) into domain types field by field, and throws only when status is absent.
 */
package tech.tornefen.payment.data.remote.mapper

import com.google.gson.Gson
import tech.tornefen.payment.data.remote.request.PaymentTypeRequest
import tech.tornefen.payment.data.remote.request.save_payment.PaymentEncryptingData
import tech.tornefen.payment.data.remote.request.save_payment.SavePaymentDataRequest
import tech.tornefen.payment.data.remote.response.AuthenticateInfo
import tech.tornefen.payment.data.remote.response.Params
import tech.tornefen.payment.data.remote.response.save_payment.SavePaymentDataResponse
import tech.tornefen.payment.domain.models.AuthType
import tech.tornefen.payment.domain.models.PaymentData
import tech.tornefen.payment.domain.models.PaymentResult
import tech.tornefen.payment.domain.models.PaymentStatus
import tech.tornefen.payment.domain.models.PaymentType
import tech.tornefen.payment.domain.models._3ds.Details
import tech.tornefen.payment.domain.models._3ds.PaymentTokenResult
import tech.tornefen.payment.domain.models._3ds.Refund
import tech.tornefen.payment.exception.SdkExpectedNetworkDataException
import tech.tornefen.payment.ui.utils.serverToZonedDateTime
import tech.tornefen.payment.utils.Base64FormatterInterface

internal object SavePaymentMapper: RequestMapper<PaymentData, SavePaymentDataRequest>,
    ResponseMapper<SavePaymentDataResponse, PaymentResult> {

    /**
     * These three fields are set only through init. Reading any of them before init throws
     * UninitializedPropertyAccessException, which is what toRequest would hit.
     */
    private lateinit var gson: Gson
    private lateinit var base64Formatter: Base64FormatterInterface
    private lateinit var publicKey: String


    /**
     * Because the object is a singleton, calling init again replaces all three values for every
     * later toRequest call.
     */
    fun init(publicKey: String, gson: Gson, base64Formatter: Base64FormatterInterface) {
        this.publicKey = publicKey
        this.gson = gson
        this.base64Formatter = base64Formatter
    }

    /**
     * PAN, expiry, CVV, holder name and both tokens appear only inside the encrypted payload. The
     * request object is built solely from the value that encrypt returns.
     */
    override fun toRequest(model: PaymentData): SavePaymentDataRequest {
        // This when is exhaustive over PaymentType. Adding a new constant stops compilation until
        // it is mapped here.
        val paymentTypeRequest = when (model.paymentType) {
            PaymentType.PAYMENT_TOKEN -> PaymentTypeRequest.PAYMENT_TOKEN
            PaymentType.CARD -> PaymentTypeRequest.CARD
            PaymentType.GOOGLE_PAY -> PaymentTypeRequest.GOOGLE_PAY
        }

        // The steps run in order: serialise to JSON, encrypt that string with publicKey, then pass
        // the result to the SavePaymentDataRequest constructor.
        return gson.toJson(
            PaymentEncryptingData(
                cardHolder = model.cardHolder,
                paymentType = paymentTypeRequest,
                expDate = model.expDate,
                cvv = model.cvv,
                paymentToken  = model.paymentToken,
                pan = model.pan,
                googlePayToken = model.googlePayToken
            )
        )
            .run { base64Formatter.encrypt(this, publicKey) }
            .run(::SavePaymentDataRequest)

    }

    /**
     * Only a missing status throws; every other field may be null. The top-level creationDate goes
     * through serverToZonedDateTime, while token and refund dates are copied as they arrive.
     */
    @Throws(SdkExpectedNetworkDataException::class)
    override fun toModel(response: SavePaymentDataResponse): PaymentResult =
        PaymentResult(
            status = PaymentStatus.find(
                response.status ?: throw SdkExpectedNetworkDataException("status")
            ),
            paymentSystem = response.authenticateInfo?.params?.paymentSystem,
            messageVersion = response.authenticateInfo?.params?.messageVersion,
            directoryServerId = response.authenticateInfo?.params?.directoryServerId,
            dsCertificate = response.authenticateInfo?.params?.dsCertificate,
            dsCaCertificate = response.authenticateInfo?.params?.dsCaCertificate,
            authType = AuthType.find(response.authenticateInfo?.params?.type),
            paymentId = response.paymentId,
            requestId = response.requestId,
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
                // A PaymentTokenResult is built only when the response carries a token. Otherwise
                // paymentToken stays null.
                PaymentTokenResult(
                    blockDate = it.blockDate,
                    blocked = it.blocked,
                    originalPaymentId = it.originalPaymentId,
                    token = it.token,
                    type = it.type,
                    validTo = it.validTo
                )
            },
            details = response.details?.let {
                // Details stays null when the response has none. Otherwise each field is copied
                // one to one.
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
            },
            authenticateInfo = AuthenticateInfo(
                cardholderInfo = response.authenticateInfo?.cardholderInfo,
                params = response.authenticateInfo?.params?.let {
                    // The full 3-D Secure parameter set is rebuilt field by field, including creq,
                    // paReq, md and termUrl, which the flat fields above leave out.
                    Params(
                        creq = it.creq,
                        directoryServerId = it.directoryServerId,
                        dsCaCertificate = it.dsCaCertificate,
                        dsCertificate = it.dsCertificate,
                        md = it.md,
                        messageVersion = it.messageVersion,
                        paReq = it.paReq,
                        paymentSystem = it.paymentSystem,
                        termUrl = it.termUrl,
                        type = it.type,
                        acsReferenceNumber = it.acsReferenceNumber,
                        acsSignedContent = it.acsSignedContent,
                        acsTransID = it.acsTransID,
                        threeDSServerTransID = it.threeDSServerTransID
                    )
                },
                url = response.authenticateInfo?.url
            ),
            formUrl = response.formUrl,
            refunds = response.refunds?.map {
                // A null refunds list stays null rather than becoming empty. Each refund's nested
                // details are mapped the same way as the top-level details.
                Refund(
                    amount = it.amount,
                    creationDate = it.creationDate,
                    currency = it.currency,
                    details = it.details?.let { details ->
                        Details(
                            authDate = details.authDate,
                            authId = details.authId,
                            customDetails = details.customDetails,
                            externalRrn = details.externalRrn,
                            maskedPan = details.maskedPan,
                            paymentSystem = details.paymentSystem,
                            resultCode = details.resultCode,
                            resultDescription = details.resultDescription,
                            rrn = details.rrn
                        )
                    },
                    message = it.message,
                    paymentId = it.paymentId,
                    refundId = it.refundId
                )
            },
            cancels = response.cancels
        )
}
