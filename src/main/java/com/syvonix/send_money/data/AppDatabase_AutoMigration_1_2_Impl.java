package com.syvonix.send_money.data;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_1_2_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigration1_2();

  public AppDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Version 2 adds lastUpdateTime (default 0); the spec then runs its onPostMigrate.
    db.execSQL("ALTER TABLE `Contacts` ADD COLUMN `lastUpdateTime` INTEGER NOT NULL DEFAULT 0");
    callback.onPostMigrate(db);
  }
}
