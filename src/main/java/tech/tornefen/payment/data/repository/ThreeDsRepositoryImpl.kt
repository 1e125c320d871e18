/*
 * Sends ThreeDs authentication and result requests for a payment through the gateway API and turns
 * the replies into domain results. Each call maps domain data to a request with its own mapper and
 * calls the API. A successful reply is converted back through the same mapper. An unsuccessful
 * reply's error JSON is parsed with Gson into the matching Failure type. The shared mappers and
 * API live in lateinit fields, so init must run before either call.
 */
package tech.tornefen.payment.data.repository

import com.google.gson.Gson
import tech.tornefen.payment.data.remote.PaymentGatewayApi
import tech.tornefen.payment.data.remote.mapper.ThreeDsAuthMapper
import tech.tornefen.payment.data.remote.mapper.ThreeDsResultMapper
import tech.tornefen.payment.data.remote.toModelResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthData
import tech.tornefen.payment.domain.models._3ds.ThreeDsAuthResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsResult
import tech.tornefen.payment.domain.models._3ds.ThreeDsResultData
import tech.tornefen.payment.domain.repository.ThreeDsRepository
import tech.tornefen.payment.exception.SdkNetworkException

internal object ThreeDsRepositoryImpl : ThreeDsRepository {

    /**
     * Reading any of these lateinit fields before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var api: PaymentGatewayApi

    private lateinit var authMapper: ThreeDsAuthMapper

    private lateinit var resultMapper: ThreeDsResultMapper

    /**
     * Replaces all three collaborators at once; calling it again redirects every later request on
     * this shared object.
     */
    fun init(
        api: PaymentGatewayApi,
        authMapper: ThreeDsAuthMapper,
        resultMapper: ThreeDsResultMapper,
    ) {
        this.api = api
        this.authMapper = authMapper
        this.resultMapper = resultMapper
    }

    override suspend fun initAuth(
        paymentId: String,
        data: ThreeDsAuthData
    ): ThreeDsAuthResult {
        val request = authMapper.toRequest(data)
        val response = api.initThreeDsAuth(paymentId, request)
        return try {
            when (response.isSuccessful) {
                true -> {
                    // A null body throws IllegalStateException here, which the catch below
                    // rethrows as SdkNetworkException.
                    checkNotNull(response.body()) { "Network response body must not be NULL!" }
                    response.toModelResult(authMapper)
                }

                false -> {
                    // The error body is read as a string and deserialized only into Failure, never
                    // into a success result.
                    val errorJson = response.errorBody()?.string()
                    Gson().fromJson(errorJson, ThreeDsAuthResult.Failure::class.java)
                }
            }
        } catch (exception: Exception) {
            // Any exception raised while mapping or parsing inside this try is rethrown as
            // SdkNetworkException, passing along its message and cause.
            throw SdkNetworkException(exception.message, exception.cause)
        }
    }

    /**
     * Follows the same request, success and error path as initAuth, using resultMapper and the
     * result endpoint.
     */
    override suspend fun initResult(paymentId: String, data: ThreeDsResultData): ThreeDsResult {
        val request = resultMapper.toRequest(data)
        val response = api.initThreeDsResult(paymentId, request)
        return try {
            when (response.isSuccessful) {
                true -> {
                    checkNotNull(response.body()) { "Network response body must not be NULL!" }
                    response.toModelResult(resultMapper)
                }

                false -> {
                    val errorJson = response.errorBody()?.string()
                    Gson().fromJson(errorJson, ThreeDsResult.Failure::class.java)
                }
            }
        } catch (exception: Exception) {
            throw SdkNetworkException(exception.message, exception.cause)
        }
    }
}
