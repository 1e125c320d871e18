/*
 * Turns payment gateway responses for browser-based 3DS authentication into domain results, using
 * dependencies that init stores in lateinit fields. Both ways of starting authentication call the
 * API and pass the Retrofit response through one shared handler. initResult makes no network call
 * and only maps result data already taken from an HTML page. init must run before any other call,
 * because reading an unset lateinit field throws.
 */
package tech.tornefen.payment.data.repository

import com.google.gson.Gson
import retrofit2.Response
import tech.tornefen.payment.data.remote.PaymentGatewayApi
import tech.tornefen.payment.data.remote.toModelResult
import tech.tornefen.payment.data.remote.mapper.BrowserAuthMapper
import tech.tornefen.payment.data.remote.mapper.BrowserResultMapper
import tech.tornefen.payment.data.remote.response.init_auth.AuthInitResponse
import tech.tornefen.payment.data.remote.response.init_auth.ThreeDSResultResponse
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsResult
import tech.tornefen.payment.domain.models.browser.BrowserAuthData
import tech.tornefen.payment.domain.repository.BrowserFlowRepository
import tech.tornefen.payment.exception.SdkNetworkException

internal object BrowserFlowRepositoryImpl : BrowserFlowRepository {
    private lateinit var authMapper: BrowserAuthMapper
    private lateinit var resultMapper: BrowserResultMapper
    private lateinit var api: PaymentGatewayApi

    /**
     * A successful response with a body is mapped through authMapper. Any exception raised along
     * the way is rethrown as SdkNetworkException with the caught exception's message and cause,
     * including the one thrown here for a null body.
     */
    private fun handleAuthInitResponse(res: Response<AuthInitResponse>): ThreeDsAuthResult {
        try {
            return if (res.isSuccessful) {
                if (res.body() != null) res.toModelResult(authMapper)
                else throw SdkNetworkException("Network response body must not be NULL!")
            } else {
                // Unsuccessful responses carry the failure description in the error body
                val err = res.errorBody()
                val errStr = err?.string()
                // The error body JSON is parsed straight into a Failure result, so the mapper is
                // not used on this path.
                Gson().fromJson(errStr, ThreeDsAuthResult.Failure::class.java)
            }
        } catch (e: Exception) {
            throw SdkNetworkException(e.message, e.cause)
        }
    }

    /**
     * Sends only the payment id, while initAuth also sends a request that authMapper builds from
     * BrowserAuthData.
     */
    override suspend fun completeAuthInitialization(paymentId: String): ThreeDsAuthResult =
        handleAuthInitResponse(api.initBrowserAuth(paymentId))

    override suspend fun initAuth(paymentId: String, data: BrowserAuthData): ThreeDsAuthResult {
        return handleAuthInitResponse(api.initBrowserAuth(paymentId, authMapper.toRequest(data)))
    }

    override suspend fun initResult(dataFromHtml: ThreeDSResultResponse): ThreeDsResult =
        resultMapper.toModel(dataFromHtml)

    /**
     * Calling this again replaces all three dependencies for every later call.
     */
    fun init(
        api: PaymentGatewayApi, authMapper: BrowserAuthMapper, resultMapper: BrowserResultMapper
    ) {
        this.api = api
        this.authMapper = authMapper
        this.resultMapper = resultMapper
    }
}
