/*
 * Declares the Retrofit endpoints of the payment gateway, each keyed by a payment id placed into
 * the URL path. Every method is a suspend function that returns the raw Response, so the caller
 * checks the status and body, for example through toModelResult.
 */
package tech.tornefen.payment.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import tech.tornefen.payment.data.remote.request.CheckCvvAndStatusRequest
import tech.tornefen.payment.data.remote.request.init_auth.BrowserAuthRequest
import tech.tornefen.payment.data.remote.request.init_auth.ThreeDsAuthRequest
import tech.tornefen.payment.data.remote.request.init_result.ThreeDsResultRequest
import tech.tornefen.payment.data.remote.request.save_payment.SavePaymentDataRequest
import tech.tornefen.payment.data.remote.response.GooglePayDataResponse
import tech.tornefen.payment.data.remote.response.check_cvv_status.CheckCvvAndStatusResponse
import tech.tornefen.payment.data.remote.response.init_auth.AuthInitResponse
import tech.tornefen.payment.data.remote.response.init_auth.ThreeDSResultResponse
import tech.tornefen.payment.data.remote.response.save_payment.SavePaymentDataResponse

internal interface PaymentGatewayApi {

    @POST("api/v1/payment/sdk/{paymentId}/token-status")
    suspend fun checkCvvAndStatus(
        @Path("paymentId") paymentId: String,
        @Body request: CheckCvvAndStatusRequest,
    ): Response<CheckCvvAndStatusResponse>

    @GET("api/v1/payment/sdk/{paymentId}/wallet-data")
    suspend fun getGooglePayData(@Path("paymentId") paymentId: String): Response<GooglePayDataResponse>

    /**
     * initThreeDsAuth and the first initBrowserAuth post to the same init-auth path and differ
     * only in the request body type. Both are answered with AuthInitResponse.
     */
    @POST("api/v1/payment/sdk/{paymentId}/init-auth")
    suspend fun initThreeDsAuth(
        @Path("paymentId") paymentId: String,
        @Body request: ThreeDsAuthRequest,
    ): Response<AuthInitResponse>

    @POST("api/v1/payment/sdk/{paymentId}/init-auth")
    suspend fun initBrowserAuth(
        @Path("paymentId") paymentId: String,
        @Body request: BrowserAuthRequest,
    ): Response<AuthInitResponse>

    /**
     * auth-result answers with ThreeDSResultResponse, not AuthInitResponse.
     */
    @POST("api/v1/payment/sdk/{paymentId}/auth-result")
    suspend fun initThreeDsResult(
        @Path("paymentId") paymentId: String,
        @Body request: ThreeDsResultRequest,
    ): Response<ThreeDSResultResponse>

    /**
     * This overload of initBrowserAuth is a GET with no body, on a path outside the sdk segment.
     * Kotlin tells the two overloads apart by their parameter lists.
     */
    @GET("api/v1/payment/{paymentId}/tdsm/complete")
    suspend fun initBrowserAuth(@Path("paymentId") paymentId: String): Response<AuthInitResponse>

    @POST("api/v1/payment/sdk/{paymentId}/data")
    suspend fun savePaymentData(
        @Path("paymentId") paymentId: String,
        @Body request: SavePaymentDataRequest,
    ): Response<SavePaymentDataResponse>
}
