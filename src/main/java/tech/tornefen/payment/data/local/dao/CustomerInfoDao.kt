/*
 * Room queries customer rows by id or account; the methods are blocking, so Room rejects calls on
 * the main thread unless the database allows it.
 */
package tech.tornefen.payment.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import tech.tornefen.payment.data.local.entity.CustomerInfo

@Dao
interface CustomerInfoDao {
    @Query("SELECT * FROM CustomerInfo WHERE id = :customerId")
    fun getById(customerId: String): CustomerInfo

    /**
     * Upsert updates an existing row in place rather than deleting it, so the tokens cascaded from
     * this customer survive.
     */
    @Upsert
    fun insert(customerInfo: CustomerInfo)

    @Delete
    fun delete(customerInfo: CustomerInfo)

    @Query("SELECT * FROM CustomerInfo")
    fun getAll(): List<CustomerInfo>

    @Query("SELECT * FROM CustomerInfo WHERE account_id = :accountId")
    fun getByAccount(accountId: String): CustomerInfo?

    @Query("SELECT * FROM CustomerInfo WHERE id IN (:customerIds)")
    fun loadAllByIds(customerIds: List<String>): List<CustomerInfo>
}
