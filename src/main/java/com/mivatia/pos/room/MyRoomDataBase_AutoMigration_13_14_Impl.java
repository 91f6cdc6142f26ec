/*
 * Upgrades schema 13 to 14 by adding a business_sector table with an integer primary key and one
 * nullable text column; existing tables are not touched.
 */
package com.mivatia.pos.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MyRoomDataBase_AutoMigration_13_14_Impl extends Migration {
  public MyRoomDataBase_AutoMigration_13_14_Impl() {
    super(13, 14);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `business_sector` (`id` INTEGER NOT NULL, `text` TEXT, PRIMARY KEY(`id`))");
  }
}
