/*
 * Room access to token transactions, readable all at once or grouped by the payment token id they
 * belong to.
 */
package tech.tornefen.payment.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import tech.tornefen.payment.data.local.entity.TokenTransaction

@Dao
interface TokenTransactionDao {
    /**
     * REPLACE deletes any row with the same key and inserts this one, so all of its columns are
     * overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(transaction: TokenTransaction)

    @Delete
    fun delete(transaction: TokenTransaction)

    @Query("SELECT * FROM TokenTransaction")
    fun getAll(): List<TokenTransaction>

    @Query("SELECT * FROM TokenTransaction WHERE payment_token_id = :paymentTokenId")
    fun getByPaymentTokenId(paymentTokenId: String): List<TokenTransaction>

    @Query("SELECT * FROM TokenTransaction WHERE payment_token_id IN (:paymentTokenIds)")
    fun loadAllByIds(paymentTokenIds: List<String>): List<TokenTransaction>
}
