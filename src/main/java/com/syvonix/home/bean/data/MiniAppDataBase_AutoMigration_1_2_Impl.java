/*
 * Room migration from schema version 1 to 2 that only adds a MiniAppInfos table keyed by a
 * non-null text appId; IF NOT EXISTS makes it do nothing when the table already exists.
 */
package com.syvonix.home.bean.data;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class MiniAppDataBase_AutoMigration_1_2_Impl extends Migration {
  public MiniAppDataBase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `MiniAppInfos` (`appId` TEXT NOT NULL, `appName` TEXT, `iconUrl` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`appId`))");
  }
}
