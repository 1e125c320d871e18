/*
 * Suspending remote calls keyed by payment id: fetch Google Pay data, save payment data, and check
 * the CVV and status for a token.
 */
package tech.tornefen.payment.domain.repository

import tech.tornefen.payment.domain.models.CheckCvvAndStatusResult
import tech.tornefen.payment.domain.models.GooglePayData
import tech.tornefen.payment.domain.models.PaymentData
import tech.tornefen.payment.domain.models.PaymentResult

interface RemoteRepository {

    /**
     * All three calls may return null.
     */
    suspend fun getGooglePayData(paymentId: String): GooglePayData?

    suspend fun savePaymentData(paymentId: String, data: PaymentData): PaymentResult?

    suspend fun checkCvvAndStatus(paymentId: String, token: String, tokenDataNeeded: Boolean): CheckCvvAndStatusResult?
}
