/*
 * Room access to transaction detail rows, fetched in bulk by the ids of their parent token
 * transactions.
 */
package tech.tornefen.payment.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import tech.tornefen.payment.data.local.entity.TokenTransactionDetails

@Dao
interface TokenTransactionDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(transaction: TokenTransactionDetails)

    @Delete
    fun delete(transaction: TokenTransactionDetails)

    @Query("SELECT * FROM TokenTransactionDetails")
    fun getAll(): List<TokenTransactionDetails>

    /**
     * Room expands the list into one bound parameter per id; an empty list yields no rows.
     */
    @Query("SELECT * FROM TokenTransactionDetails WHERE token_transaction_id IN (:tokenTransactionIds)")
    fun loadAllByIds(tokenTransactionIds: List<String>): List<TokenTransactionDetails>
}
