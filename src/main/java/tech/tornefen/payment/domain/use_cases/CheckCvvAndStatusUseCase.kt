/*
 * Asks the remote repository whether a saved payment token is active and whether it needs a CVV,
 * sending the payment id, the token and whether token data is wanted.
 */
package tech.tornefen.payment.domain.use_cases

import tech.tornefen.payment.data.repository.MainRemoteRepositoryImpl
import tech.tornefen.payment.domain.models.CheckCvvAndStatusResult
import tech.tornefen.payment.domain.models.PaymentDetails
import tech.tornefen.payment.exception.SdkInvalidArgumentException

class CheckCvvAndStatusUseCase(private val repository: MainRemoteRepositoryImpl) :
    UseCase<PaymentDetails, CheckCvvAndStatusResult> {
    override suspend operator fun invoke(params: PaymentDetails): CheckCvvAndStatusResult {
        // If the payment method has no paymentToken, SdkInvalidArgumentException is thrown before
        // the repository is called.
        return repository.checkCvvAndStatus(
            paymentId = params.paymentId,
            token = params.paymentMethod.paymentToken ?: throw SdkInvalidArgumentException("Null paymentToken for FaceIdCheckCvvAndStatusUseCase!"),
            tokenDataNeeded = params.needPaymentToken
        )
    }
}
