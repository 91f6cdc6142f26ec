/*
 * Upgrades schema 11 to 12. It adds two nullable integer columns to orders_table, then rebuilds
 * payment_history by copy and swap so that it gains a foreign key from order_id to
 * orders_table.id. Rows are copied into _new_payment_history, the old table is dropped and the new
 * one takes its name. Only after the swap are the foreign keys of payment_history checked.
 */
package com.mivatia.pos.room;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MyRoomDataBase_AutoMigration_11_12_Impl extends Migration {
  public MyRoomDataBase_AutoMigration_11_12_Impl() {
    super(11, 12);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `skip_agreement_upload` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `userSignedFileUploaded` INTEGER DEFAULT NULL");
    // With ON DELETE CASCADE, deleting an order also deletes its payment rows whenever SQLite
    // foreign key enforcement is on.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_payment_history` (`id` INTEGER NOT NULL, `order_id` INTEGER NOT NULL, `payment_type` TEXT NOT NULL, `payment_received` TEXT NOT NULL, `payment_refunded` TEXT NOT NULL, `received_on` TEXT NOT NULL, `created_on` TEXT NOT NULL, `statement` TEXT, `next_installment_date` TEXT, `agent` TEXT NOT NULL, `payment_proof` TEXT, `transaction_id` TEXT NOT NULL, `cash_payment` INTEGER NOT NULL, `latest_unique_updated_at` INTEGER NOT NULL, `group_order_sr_id` TEXT NOT NULL, `group_currency_prefix` TEXT NOT NULL, `group_currency_name` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`order_id`) REFERENCES `orders_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_payment_history` (`id`,`order_id`,`payment_type`,`payment_received`,`payment_refunded`,`received_on`,`created_on`,`statement`,`next_installment_date`,`agent`,`payment_proof`,`transaction_id`,`cash_payment`,`latest_unique_updated_at`,`group_order_sr_id`,`group_currency_prefix`,`group_currency_name`) SELECT `id`,`order_id`,`payment_type`,`payment_received`,`payment_refunded`,`received_on`,`created_on`,`statement`,`next_installment_date`,`agent`,`payment_proof`,`transaction_id`,`cash_payment`,`latest_unique_updated_at`,`group_order_sr_id`,`group_currency_prefix`,`group_currency_name` FROM `payment_history`");
    db.execSQL("DROP TABLE `payment_history`");
    db.execSQL("ALTER TABLE `_new_payment_history` RENAME TO `payment_history`");
    // Checks that each copied order_id exists in orders_table; any row pointing at a missing order
    // makes the migration throw and stop.
    DBUtil.foreignKeyCheck(db, "payment_history");
  }
}
