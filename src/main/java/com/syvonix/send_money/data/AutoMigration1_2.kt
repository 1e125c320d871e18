/*
 * After the version 1 to 2 schema change, every stored contact row is deleted.
 */
package com.syvonix.send_money.data

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

class AutoMigration1_2 : AutoMigrationSpec{
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM Contacts")
    }
}
