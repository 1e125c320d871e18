/*
 * Saves and fetches payment data through a remote gateway API, as a single process-wide object
 * behind the domain RemoteRepository contract. init must run first to supply the API and the three
 * mappers. Each suspend method then wraps its API call in handledCall and turns the response into
 * a domain model through toModelResult, using the mapper that matches that call.
 */
package tech.tornefen.payment.data.repository

import tech.tornefen.payment.data.remote.PaymentGatewayApi
import tech.tornefen.payment.data.remote.handledCall
import tech.tornefen.payment.data.remote.mapper.CheckCvvAndStatusMapper
import tech.tornefen.payment.data.remote.mapper.GooglePayDataMapper
import tech.tornefen.payment.data.remote.mapper.SavePaymentMapper
import tech.tornefen.payment.data.remote.request.CheckCvvAndStatusRequest
import tech.tornefen.payment.data.remote.toModelResult
import tech.tornefen.payment.domain.models.CheckCvvAndStatusResult
import tech.tornefen.payment.domain.models.GooglePayData
import tech.tornefen.payment.domain.models.PaymentData
import tech.tornefen.payment.domain.models.PaymentResult
import tech.tornefen.payment.domain.repository.RemoteRepository

object MainRemoteRepositoryImpl : RemoteRepository {

    /**
     * All four fields are lateinit, so reading any of them before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var api: PaymentGatewayApi
    private lateinit var savePaymentMapper: SavePaymentMapper
    private lateinit var checkCvvAndStatusMapper: CheckCvvAndStatusMapper
    private lateinit var googlePayDataMapper: GooglePayDataMapper

    override suspend fun savePaymentData(
        paymentId: String,
        data: PaymentData
    ): PaymentResult {
        val response = handledCall {
            // The request body is built inside the handledCall block, so
            // savePaymentMapper.toRequest runs within the same wrapped call as the network
            // request.
            api.savePaymentData(paymentId, savePaymentMapper.toRequest(data))
        }

        return response.toModelResult(savePaymentMapper)
    }

    override suspend fun checkCvvAndStatus(
        paymentId: String,
        token: String,
        tokenDataNeeded: Boolean
    ): CheckCvvAndStatusResult {
        val response = handledCall {
            api.checkCvvAndStatus(
                paymentId,
                CheckCvvAndStatusRequest(
                    token,
                    tokenDataNeeded
                )
            )
        }

        return response.toModelResult(checkCvvAndStatusMapper)
    }

    override suspend fun getGooglePayData(paymentId: String): GooglePayData {
        val response = handledCall {
            api.getGooglePayData(paymentId)
        }

        return response.toModelResult(googlePayDataMapper)
    }

    internal fun init(
        api: PaymentGatewayApi,
        checkCvvAndStatusMapper: CheckCvvAndStatusMapper,
        savePaymentMapper: SavePaymentMapper,
        googlePayDataMapper: GooglePayDataMapper
    ) {
        this.api = api
        this.checkCvvAndStatusMapper = checkCvvAndStatusMapper
        this.savePaymentMapper = savePaymentMapper
        this.googlePayDataMapper = googlePayDataMapper
    }
}
