/*
 * Suspending read and save of transactions tied to a payment token.
 */
package tech.tornefen.payment.domain.repository

import tech.tornefen.payment.domain.models.TokenTransaction

interface TokenTransactionRepository {

    /**
     * May return null.
     */
    suspend fun getTokenTransaction(paymentTokenId: String): List<TokenTransaction>?
    suspend fun saveTokenTransaction(token: TokenTransaction)
}
