package tech.tornefen.payment.domain.use_cases.browser

import tech.tornefen.payment.data.remote.response.init_auth.ThreeDSResultResponse
import tech.tornefen.payment.domain.models._3ds.ThreeDsResult
import tech.tornefen.payment.domain.repository.BrowserFlowRepository
import tech.tornefen.payment.domain.use_cases.UseCase

/**
 * Use case for handling browser-based 3D Secure result data.
 *
 * This use case processes authentication response data originating
 * from the browser flow.
 *
 * @property repository Repository responsible for processing browser-based authentication results.
 */
class BrowserResultUseCase(
    private val repository: BrowserFlowRepository
) : UseCase<BrowserResultUseCase.Params, ThreeDsResult> {

    /**
     * Parameter container for [BrowserResultUseCase].
     *
     * @property dataFromHtml Authentication result data extracted from HTML content.
     */
    data class Params(
        val dataFromHtml: ThreeDSResultResponse
    )

    /**
     * Processes browser-based 3DS result data.
     *
     * @param params Input parameters containing authentication result data.
     * @return [ThreeDsResult] representing the authentication outcome.
     */
    override suspend fun invoke(params: Params): ThreeDsResult {
        /**
         * No payment identifier is passed. The repository gets only the response parsed from HTML,
         * which this layer neither checks nor alters.
         */
        return repository.initResult(params.dataFromHtml)
    }
}
