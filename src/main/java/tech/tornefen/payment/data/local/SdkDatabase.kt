/*
 * Defines the Room database holding the four entity tables, with Converters applied to the column
 * types they need. DataManager opens it once through create and passes its DAO properties to the
 * repositories.
 */
package tech.tornefen.payment.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import tech.tornefen.payment.data.local.dao.CustomerInfoDao
import tech.tornefen.payment.data.local.dao.PaymentTokenDao
import tech.tornefen.payment.data.local.dao.TokenTransactionDao
import tech.tornefen.payment.data.local.dao.TokenTransactionDetailsDao
import tech.tornefen.payment.data.local.entity.CustomerInfo
import tech.tornefen.payment.data.local.entity.PaymentToken
import tech.tornefen.payment.data.local.entity.TokenTransaction
import tech.tornefen.payment.data.local.entity.TokenTransactionDetails

/**
 * The schema is version 1 and is not exported, so any change to an entity needs a higher version
 * and a migration, or Room fails when opening the database.
 */
@Database(
    entities = [
        TokenTransaction::class,
        TokenTransactionDetails::class,
        CustomerInfo::class,
        PaymentToken::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
internal abstract class SdkDatabase : RoomDatabase() {

    internal abstract val tokenTransactionDao: TokenTransactionDao
    internal abstract val tokenTransactionDetailsDao: TokenTransactionDetailsDao
    internal abstract val paymentTokenDao: PaymentTokenDao
    internal abstract val customerInfoDao: CustomerInfoDao


    /**
     * clearAllTables deletes every row in all entity tables but keeps the schema, and Room rejects
     * calling it on the main thread.
     */
    fun clear() { clearAllTables() }

    companion object {
        /**
         * The application context keeps the database from holding an Activity, and the name fixes
         * which on-disk file is opened.
         */
        fun create(context: Context): SdkDatabase =
            Room.databaseBuilder(context.applicationContext, SdkDatabase::class.java, "servicesDatabase").build()
    }
}
