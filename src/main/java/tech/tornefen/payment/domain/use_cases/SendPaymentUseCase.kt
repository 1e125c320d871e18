/*
 * Sends the payer's data for an existing payment to the remote repository, choosing the payload by
 * the payment method's type. Card and payment-token payments carry a reordered expiry date, the
 * card holder and the CVV, while Google Pay carries only its token. A missing required token
 * throws SdkInvalidArgumentException before any repository call is made.
 */
package tech.tornefen.payment.domain.use_cases

import tech.tornefen.payment.data.repository.MainRemoteRepositoryImpl
import tech.tornefen.payment.domain.models.PaymentData
import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.domain.models.PaymentResult
import tech.tornefen.payment.domain.models.PaymentType.CARD
import tech.tornefen.payment.domain.models.PaymentType.GOOGLE_PAY
import tech.tornefen.payment.domain.models.PaymentType.PAYMENT_TOKEN
import tech.tornefen.payment.exception.SdkInvalidArgumentException

class SendPaymentUseCase(
    private val repository: MainRemoteRepositoryImpl
) : UseCase<SendPaymentUseCase.Params, PaymentResult> {

    override suspend operator fun invoke(params: Params): PaymentResult {
        // Slashes are stripped, so "12/27" becomes "1227". The substrings below then need at least
        // four characters, or substring throws.
        val expire = params.expireDate?.replace("/", "")
        // Reorders the digits from MMYY to YYMM
        val formattedExpireDate = expire?.let {
            // "1227" gives "27" + "12" = "2712"; any characters after the fourth are dropped.
            expire.substring(2, 4) + expire.substring(0, 2)
        }
        // This when returns a value and has no else branch, so it must cover every PaymentType.
        return when (params.paymentDetails.paymentMethod.paymentType) {
            // Spaces are removed from the PAN, so "4111 1111 1111 1111" is sent as sixteen digits.
            // A null PAN, expiry or holder is sent as "", while cvv may stay null.
            CARD -> repository.savePaymentData(
                paymentId = params.paymentDetails.paymentId,
                data = PaymentData.CardPaymentData(
                    pan = params.maskedPan?.replace(" ", "").orEmpty(),
                    expDate = formattedExpireDate.orEmpty(),
                    cardHolder = params.cardHolder.orEmpty(),
                    cvv = params.cvv
                )
            )

            // The token is taken from PaymentDetails, not from Params.
            PAYMENT_TOKEN -> repository.savePaymentData(
                paymentId = params.paymentDetails.paymentId,
                data = PaymentData.TokenPaymentData(
                    paymentToken = params.paymentDetails.paymentMethod.paymentToken
                        ?: throw SdkInvalidArgumentException("Missing paymentToken for ${SendPaymentUseCase::class.simpleName}!"),
                    expDate = formattedExpireDate.orEmpty(),
                    cardHolder = params.cardHolder.orEmpty(),
                    cvv = params.cvv
                )
            )

            // The expiry date, holder and CVV are ignored for Google Pay.
            GOOGLE_PAY -> repository.savePaymentData(
                paymentId = params.paymentDetails.paymentId,
                data = PaymentData.GooglePaymentData(
                    googlePayToken = params.googlePayToken
                        ?: throw SdkInvalidArgumentException("Missing googlePayToken for ${SendPaymentUseCase::class.simpleName}!")
                )
            )
        }
    }

    data class Params(
        val paymentDetails: PaymentDetails,
        val expireDate: String?,
        val maskedPan: String?,
        val cardHolder: String?,
        val cvv: String?,
        val googlePayToken: String?
    )
}
