/*
 * Suspending store of payment tokens. It looks tokens up by customer, id, token, account or
 * integrity hash, saves them singly or in bulk, and blocks a token at a given time.
 */
package tech.tornefen.payment.domain.repository

import java.time.ZonedDateTime

import tech.tornefen.payment.domain.models.PaymentToken

interface PaymentTokenRepository {

    suspend fun getByCustomerId(customerId: String): List<PaymentToken>
    suspend fun getById(paymentTokenId: String): PaymentToken?
    suspend fun getByToken(paymentTokenId: String): PaymentToken?
    suspend fun getByTokenAndAccount(paymentTokenId: String, accountId: String): PaymentToken?
    suspend fun getByIntegrityHash(integrityHash:String, customerId: String): List<PaymentToken>
    /**
     * Unlike getByCustomerId, this returns a nullable list, so callers must handle both null and
     * empty.
     */
    suspend fun getAll(): List<PaymentToken>?
    suspend fun savePaymentToken(token: PaymentToken)
    suspend fun savePaymentTokens(token: List<PaymentToken>)
    suspend fun blockPaymentToken(paymentToken: PaymentToken, blockDateTime: ZonedDateTime)
}
