/*
 * Suspending, write-only store for token transaction details.
 */
package tech.tornefen.payment.domain.repository

import tech.tornefen.payment.domain.models.TokenTransactionDetails

interface TokenTransactionDetailsRepository {

    suspend fun saveTokenTransactionDetails(token: TokenTransactionDetails)
}
