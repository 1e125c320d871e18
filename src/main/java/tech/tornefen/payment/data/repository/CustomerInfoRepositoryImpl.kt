/*
 * Reads and writes customer records through a DAO that init stores, converting between stored
 * entities and domain models. A lookup by account may return null, while getById maps whatever the
 * DAO returns. saveCustomer merges the incoming data with any stored record for the same account,
 * inserts the result, and reads it back by id.
 */
package tech.tornefen.payment.data.repository

import tech.tornefen.payment.data.local.dao.CustomerInfoDao
import tech.tornefen.payment.data.local.map.mapToData
import tech.tornefen.payment.data.local.map.mapToEntity
import tech.tornefen.payment.domain.models.CustomerInfo
import tech.tornefen.payment.domain.repository.CustomerInfoRepository

internal object CustomerInfoRepositoryImpl : CustomerInfoRepository {
    private lateinit var customerInfoDao: CustomerInfoDao

    override suspend fun getByAccount(accountId: String) =
        customerInfoDao.getByAccount(accountId)?.mapToData()

    override suspend fun getById(customerId: String): CustomerInfo =
        customerInfoDao.getById(customerId).mapToData()

    internal fun init(dao: CustomerInfoDao) {
        customerInfoDao = dao
    }

    /**
     * Example: the stored record has email "a@x" and the new data has a null email and
     * embossingName "B", so the saved record keeps "a@x" and takes "B". The merge starts from a
     * copy of the stored entity, so the stored id is kept and used for the read-back.
     */
    override suspend fun saveCustomer(customerInfo: CustomerInfo): CustomerInfo {
        // Merge with the stored record of the same account, keeping stored values the new data lacks
        val accountId = customerInfo.accountId?.let { customerInfoDao.getByAccount(it) }
        val condInfo = if (accountId == null) customerInfo else {
            val entity = accountId.copy(
                embossingName = customerInfo.embossingName ?: accountId.embossingName,
                email = customerInfo.email ?: accountId.email,
                accountNumber = customerInfo.accountNumber ?: accountId.accountNumber
            )
            // Falls back to the unmerged incoming data if mapping the merged entity yields null.
            entity.mapToData() ?: customerInfo
        }
        customerInfoDao.insert(condInfo.mapToEntity())
        return customerInfoDao.getById(condInfo.id).mapToData()
    }
}
