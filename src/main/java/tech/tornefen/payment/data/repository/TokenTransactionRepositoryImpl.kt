/*
 * Reads and writes token transactions through a DAO set once by init, converting between domain
 * models and database entities in both directions.
 */
package tech.tornefen.payment.data.repository

import tech.tornefen.payment.data.local.dao.TokenTransactionDao
import tech.tornefen.payment.data.local.map.mapToData
import tech.tornefen.payment.data.local.map.mapToEntity
import tech.tornefen.payment.domain.models.TokenTransaction
import tech.tornefen.payment.domain.repository.TokenTransactionRepository

internal object TokenTransactionRepositoryImpl : TokenTransactionRepository {

    private lateinit var tokenTransactionDao: TokenTransactionDao

    internal fun init(dao: TokenTransactionDao) {
        this.tokenTransactionDao = dao
    }

    /**
     * Returns every stored transaction for the token id, each mapped back to the domain model. The
     * list is empty when none exist.
     */
    override suspend fun getTokenTransaction(paymentTokenId: String): List<TokenTransaction> {
        return tokenTransactionDao.getByPaymentTokenId(paymentTokenId).map { it.mapToData() }
    }

    override suspend fun saveTokenTransaction(token: TokenTransaction) {
        tokenTransactionDao.insert(token.mapToEntity())
    }
}
