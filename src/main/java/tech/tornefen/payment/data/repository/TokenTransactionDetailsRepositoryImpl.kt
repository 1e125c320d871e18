/*
 * Stores token transaction details locally by converting each domain model to an entity and
 * inserting it through a DAO supplied once via init.
 */
package tech.tornefen.payment.data.repository

import tech.tornefen.payment.data.local.dao.TokenTransactionDetailsDao
import tech.tornefen.payment.data.local.map.mapToEntity
import tech.tornefen.payment.domain.models.TokenTransactionDetails
import tech.tornefen.payment.domain.repository.TokenTransactionDetailsRepository

internal object TokenTransactionDetailsRepositoryImpl : TokenTransactionDetailsRepository {

    private lateinit var tokenTransactionDetailsDao: TokenTransactionDetailsDao

    internal fun init(dao: TokenTransactionDetailsDao) {
        this.tokenTransactionDetailsDao = dao
    }

    /**
     * Fails if init has not set the DAO first.
     */
    override suspend fun saveTokenTransactionDetails(token: TokenTransactionDetails) {
        tokenTransactionDetailsDao.insert(token.mapToEntity())
    }
}
