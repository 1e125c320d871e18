package tech.tornefen.payment.domain.use_cases.browser

import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.repository.BrowserFlowRepository
import tech.tornefen.payment.domain.use_cases.UseCase

/**
 * Use case for completing authentication initialization in a browser flow.
 *
 * @property repository Repository responsible for completing the browser authentication initialization process.
 */
class BrowserCompleteAuthInitUseCase(
    private val repository: BrowserFlowRepository
) : UseCase<BrowserCompleteAuthInitUseCase.Params, ThreeDsAuthResult> {

    /**
     * Parameter container for [BrowserCompleteAuthInitUseCase].
     *
     * @property paymentId Identifier of the payment currently being authenticated.
     */
    data class Params(
        val paymentId: String
    )

    /**
     * Completes browser authentication initialization.
     *
     * @param params Input parameters containing the payment identifier.
     * @return [ThreeDsAuthResult] representing the outcome of the authentication setup.
     */
    override suspend fun invoke(params: Params): ThreeDsAuthResult {
        /**
         * Only the payment identifier is sent, with no authentication data. Repository errors are
         * not caught here and surface to the caller.
         */
        return repository.completeAuthInitialization(params.paymentId)
    }
}
