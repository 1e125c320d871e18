package com.syvonix.send_money.data

import android.content.Context
import androidx.room.Room
import com.syvonix.base.context.ContextProvider

/**
 * Creates the database lazily as a single shared instance.
 */
object DbHelper {

    /**
     * Built on first access; if creation throws, the next access tries again.
     */
    private val appDatabase by lazy { createDatabase() }

    private fun createDatabase(): AppDatabase{
        val context = ContextProvider.getInstance().context!!
        // No allowMainThreadQueries, so DAO calls must run off the main thread.
        return Room
                .databaseBuilder(context, AppDatabase::class.java, "adw-db")
                .build()
    }

    fun getContactsDao(): ContactsDAO? {
        return getDatabase()?.contactsDao()
    }

    /**
     * Never actually null; appDatabase is non-null.
     */
    fun getDatabase(): AppDatabase? {
        return appDatabase
    }
}
