/*
 * Room database holding the FetchApps and MiniAppInfos tables at schema version 2. Room migrates
 * version 1 files automatically from the exported schemas.
 */
package com.syvonix.home.bean.data

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [FetchApps::class,MiniAppInfos::class], version = 2, exportSchema = true,autoMigrations = [
        AutoMigration(from =1, to = 2)]
)

abstract class MiniAppDataBase :RoomDatabase() {

    abstract val fetchAppsDao: FetchAppsDao
    abstract val miniAppInfosDao: MiniAppInfosDao
}
