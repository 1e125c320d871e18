/*
 * Room access to stored payment tokens: the bulk listings hide blocked tokens, while lookups by
 * id, token or hash still return them, and blocking is a flag update rather than a delete.
 */
package tech.tornefen.payment.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import java.time.ZonedDateTime
import tech.tornefen.payment.data.local.entity.PaymentToken

@Dao
interface PaymentTokenDao {
    @Upsert
    fun insert(token: PaymentToken)

    @Upsert
    fun insert(token: List<PaymentToken>)

    /**
     * Boolean columns are stored as 0 or 1, so blocked = 0 selects unblocked rows.
     */
    @Query("SELECT * FROM PaymentToken WHERE blocked = 0")
    fun getAll(): List<PaymentToken>

    @Query("SELECT * FROM PaymentToken WHERE customer_info_id = :customerId AND blocked = 0")
    fun getByCustomerId(customerId: String): List<PaymentToken>

    /**
     * If several rows share a token, the first row read is returned.
     */
    @Query("SELECT * FROM PaymentToken WHERE token = :paymentToken")
    fun getByToken(paymentToken: String): PaymentToken?

    @Query("SELECT * FROM PaymentToken WHERE id = :id")
    fun getById(id: String): PaymentToken?

    @Query("SELECT * FROM PaymentToken WHERE token = :paymentToken AND customer_info_id = :customerId")
    fun getByTokenAndCustomer(paymentToken: String, customerId: String?): PaymentToken?

    @Query("SELECT * FROM PaymentToken WHERE integrity_hash = :integrityHash AND customer_info_id = :customerId")
    fun getByIntegrityHash(integrityHash: String, customerId: String?): List<PaymentToken>

    /**
     * Sets the flag and the date in one statement; an unknown id updates nothing and raises no
     * error.
     */
    @Query("UPDATE PaymentToken set blocked = 1, block_date = :blockDate  WHERE id = :tokenId")
    fun blockPaymentToken(tokenId: String, blockDate: ZonedDateTime)

    @Delete
    fun delete(token: PaymentToken)
}
