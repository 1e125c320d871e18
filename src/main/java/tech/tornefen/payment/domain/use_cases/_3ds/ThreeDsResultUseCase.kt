package tech.tornefen.payment.domain.use_cases._3ds

import tech.tornefen.payment.domain.models._3ds.ThreeDsResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsResultData
import tech.tornefen.payment.domain.repository.ThreeDsRepository
import tech.tornefen.payment.domain.use_cases.UseCase

/**
 * Use case for retrieving the 3D Secure authentication result.
 *
 * This class submits the transaction status of a 3D Secure authentication
 * and returns the resulting outcome.
 *
 * @property repository Repository responsible for handling 3DS communication.
 */
class ThreeDsResultUseCase(
    private val repository: ThreeDsRepository
) : UseCase<ThreeDsResultUseCase.Params, ThreeDsResult> {

    /**
     * Parameter container for [ThreeDsResultUseCase].
     *
     * @property paymentId Identifier of the payment.
     * @property transactionStatus Transaction status provided by the 3DS authentication process.
     */
    data class Params(
        val paymentId: String,
        val transactionStatus: String,
    )

    /**
     * Sends the 3DS authentication result and retrieves the final processing outcome.
     *
     * @param params Input parameters required to submit the 3DS result.
     * @return [ThreeDsResult] containing the outcome of the authentication.
     */
    override suspend fun invoke(params: Params): ThreeDsResult {
        /**
         * Only the transaction status goes into the request body. The payment identifier travels
         * separately, as the first argument to the repository.
         */
        val threeDSResultData = ThreeDsResultData(
            transStatus = params.transactionStatus
        )
        /**
         * The repository result is returned as-is. Nothing is caught here, so any exception from
         * the repository reaches the caller unchanged.
         */
        return repository.initResult(params.paymentId, threeDSResultData)
    }
}
