/*
 * Upgrades the main database from schema 16 to 17 by adding a nullable lead_type column to
 * leads_table and a matching prospect_lead_type column to orders_table.
 */
package com.mivatia.pos.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MyRoomDataBase_AutoMigration_16_17_Impl extends Migration {
  public MyRoomDataBase_AutoMigration_16_17_Impl() {
    // Room chains this after the 15-to-16 migration when a file starts below 16.
    super(16, 17);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // The lead type is stored on the lead and on the prospect embedded in each order. Rows
    // already stored get NULL until the next sync rewrites them.
    db.execSQL("ALTER TABLE `leads_table` ADD COLUMN `lead_type` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `prospect_lead_type` TEXT DEFAULT NULL");
  }
}
