/*
 * Upgrades the main database from schema 14 to 15 by adding two nullable cash-sale columns to
 * orders_table.
 */
package com.mivatia.pos.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MyRoomDataBase_AutoMigration_14_15_Impl extends Migration {
  public MyRoomDataBase_AutoMigration_14_15_Impl() {
    super(14, 15);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // The embedded cash-sale price arrives. Existing orders get NULL in both columns, which reads
    // back as no cash-sale price.
    db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `cash_sale_cr_prefix` TEXT DEFAULT NULL");
    // The backticks are required here because the column name contains a hyphen.
    db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `cash_sale_cash-price` REAL DEFAULT NULL");
  }
}
