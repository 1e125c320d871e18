/*
 * Suspending lookup and saving of customer records.
 */
package tech.tornefen.payment.domain.repository

import tech.tornefen.payment.domain.models.CustomerInfo

interface CustomerInfoRepository {

    suspend fun getById(customerId: String): CustomerInfo
    /**
     * The only lookup here whose result type allows null.
     */
    suspend fun getByAccount(accountId: String): CustomerInfo?
    suspend fun saveCustomer(customerInfo: CustomerInfo): CustomerInfo
}
