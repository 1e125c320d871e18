/*
 * Builds SavePaymentUseCase.Params from a finished payment step by merging three sources: the
 * server's result (the receiver), the PaymentDetails the payment started from, and card fields the
 * user typed. One extension works on PaymentResult, which can also take a 3-D Secure success. The
 * other works on ThreeDsResult.SUCCESS. In both, payment type, customer info, token, token type
 * and needPaymentToken come from PaymentDetails, while amount, fee, ids and result details come
 * from the receiver. Missing text fields become empty strings, but expiry date, embossing name and
 * custom details may stay null.
 */
package tech.tornefen.payment.domain.use_cases

import java.util.Currency

import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.domain.models.PaymentResult
import tech.tornefen.payment.domain.models.PaymentSystem
import tech.tornefen.payment.domain.models._3ds.Details
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsResult
import tech.tornefen.payment.ui.utils.nullIfMasked
import tech.tornefen.payment.ui.utils.serverToZonedDateTimeOrNow
import tech.tornefen.payment.ui.utils.toExpireDate

/**
 * For each result field, authDetails wins and the receiver's own details are the fallback; for
 * example, an auth rrn "123" beats a result rrn "456", no auth rrn gives "456", and neither gives
 * "". authDetails defaults to authResult's details, so passing authResult alone is enough. The
 * status name and token also prefer authResult, although the receiver's paymentToken.token still
 * comes first. The currency from PaymentDetails takes priority; otherwise the result's code goes
 * through Currency.getInstance, which throws for a code Java does not know. An empty expireDate is
 * treated like null.
 */
internal fun PaymentResult.mapToParams(
    paymentDetails: PaymentDetails,
    expireDate: String? = null,
    cardNumber: String? = null,
    cardHolder: String? = null,
    error: String? = null,
    authResult: ThreeDsAuthResult.Success? = null,
    authDetails: Details? = authResult?.details,
) = SavePaymentUseCase.Params(
    paymentType = paymentDetails.paymentMethod.paymentType,
    customerInfo = paymentDetails.customerInfo,
    paymentToken = paymentDetails.paymentMethod.paymentToken,

    amount = amount,
    currency = paymentDetails.currency ?: Currency.getInstance(currency),
    tokenType = paymentDetails.tokenType,
    expireDate = expireDate?.takeIf { it.isNotEmpty() }?.toExpireDate(),
    cardNumber = cardNumber.orEmpty(),
    maskedPan = authDetails?.maskedPan ?: details?.maskedPan.orEmpty(),
    originalPaymentId = paymentToken?.originalPaymentId,
    embossingName = cardHolder?.nullIfMasked(),

    resultCode = authDetails?.resultCode ?: details?.resultCode.orEmpty(),
    resultDescription = authDetails?.resultDescription ?: details?.resultDescription.orEmpty(),
    rrn = authDetails?.rrn ?: details?.rrn.orEmpty(),
    externalRrn = authDetails?.externalRrn ?: details?.externalRrn.orEmpty(),
    authId = authDetails?.authId ?: details?.authId.orEmpty(),
    authDate = (authDetails?.authDate ?: details?.authDate).serverToZonedDateTimeOrNow(),
    paymentSystem = PaymentSystem.find(authDetails?.paymentSystem ?: details?.paymentSystem),
    customDetails = authDetails?.customDetails ?: details?.customDetails,

    paymentTokenResp = paymentToken?.token ?: authResult?.paymentToken.orEmpty(),
    fee = fee,
    status = authResult?.status?.name ?: status.name,

    paymentId = paymentId,
    requestId = requestId,
    tokenGenerationRequested = tokenGenerationRequested,
    needPaymentToken = paymentDetails.needPaymentToken,
    withoutAuthenticate = withoutAuthenticate,
    error = error
)

/**
 * Same mapping, but it reads only this result's own details, with no authentication override. The
 * status is already a string here and becomes "" when null, and paymentTokenResp comes only from
 * paymentToken.token.
 */
internal fun ThreeDsResult.SUCCESS.mapToParams(
    paymentDetails: PaymentDetails,
    expireDate: String? = null,
    cardNumber: String? = null,
    cardHolder: String? = null,
    error: String? = null
) = SavePaymentUseCase.Params(
    paymentType = paymentDetails.paymentMethod.paymentType,
    customerInfo = paymentDetails.customerInfo,
    paymentToken = paymentDetails.paymentMethod.paymentToken,

    amount = amount,
    currency = paymentDetails.currency ?: Currency.getInstance(currency),
    tokenType = paymentDetails.tokenType,
    expireDate = expireDate?.takeIf { it.isNotEmpty() }?.toExpireDate(),
    cardNumber = cardNumber.orEmpty(),
    maskedPan = details?.maskedPan.orEmpty(),
    originalPaymentId = paymentToken?.originalPaymentId,
    embossingName = cardHolder?.nullIfMasked(),

    resultCode = details?.resultCode.orEmpty(),
    resultDescription = details?.resultDescription.orEmpty(),
    rrn = details?.rrn.orEmpty(),
    externalRrn = details?.externalRrn.orEmpty(),
    authId = details?.authId.orEmpty(),
    authDate = details?.authDate.serverToZonedDateTimeOrNow(),
    paymentSystem = PaymentSystem.find(details?.paymentSystem),
    customDetails = details?.customDetails,

    paymentTokenResp = paymentToken?.token.orEmpty(),
    fee = fee,
    status = status.orEmpty(),

    paymentId = paymentId,
    requestId = requestId,
    tokenGenerationRequested = tokenGenerationRequested,
    needPaymentToken = paymentDetails.needPaymentToken,
    withoutAuthenticate = withoutAuthenticate,
    error = error
)
