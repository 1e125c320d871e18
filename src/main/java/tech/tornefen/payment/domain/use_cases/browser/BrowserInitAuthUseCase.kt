package tech.tornefen.payment.domain.use_cases.browser

import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.models.browser.BrowserAuthData
import tech.tornefen.payment.domain.repository.BrowserFlowRepository
import tech.tornefen.payment.domain.use_cases.UseCase

/**
 * Use case for initializing browser-based 3D Secure authentication.
 *
 * This use case starts the authentication process for a payment
 * through the repository layer.
 *
 * @property repository Repository responsible for handling browser-based authentication operations.
 */
class BrowserInitAuthUseCase(
    private val repository: BrowserFlowRepository
) : UseCase<BrowserInitAuthUseCase.Params, ThreeDsAuthResult> {

    /**
     * Parameter container for [BrowserInitAuthUseCase].
     *
     * @property paymentId Identifier of the payment currently being processed.
     * @property data Authentication data required to initialize the browser-based authentication session.
     */
    data class Params(
        val paymentId: String,
        val data: BrowserAuthData
    )

    /**
     * Initializes authentication for a payment using browser-based 3DS.
     *
     * @param params Input parameters containing payment details and authentication data.
     * @return [ThreeDsAuthResult] representing the initial authentication state.
     */
    override suspend fun invoke(params: Params): ThreeDsAuthResult {
        /**
         * The authentication data is forwarded unchanged, with no checks in this layer. Any
         * validation of it, and any repository failure, surfaces to the caller.
         */
        return repository.initAuth(params.paymentId, params.data)
    }
}
