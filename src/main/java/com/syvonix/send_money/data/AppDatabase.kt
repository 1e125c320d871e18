/*
 * Declares the Room database at schema version 2, holding only the Contacts table; upgrading from
 * version 1 runs AutoMigration1_2.
 */
package com.syvonix.send_money.data

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    version = 2,
    entities = [Contacts::class],
    autoMigrations = [AutoMigration(1, 2, spec = AutoMigration1_2::class)]
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun contactsDao(): ContactsDAO
}
