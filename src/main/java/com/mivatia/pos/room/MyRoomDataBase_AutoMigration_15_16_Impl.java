/*
 * Upgrades the main database from schema 15 to 16 by adding one nullable text column, mode, to
 * orders_table.
 */
package com.mivatia.pos.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MyRoomDataBase_AutoMigration_15_16_Impl extends Migration {
  public MyRoomDataBase_AutoMigration_15_16_Impl() {
    // Room applies this migration only for the 15-to-16 step.
    super(15, 16);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Existing orders get NULL as their mode.
    db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `mode` TEXT DEFAULT NULL");
  }
}
