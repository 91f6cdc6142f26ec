/*
 * Upgrades the Room database from schema 10 to 11. It first adds two nullable text columns to
 * orders_table. It then rebuilds both suppliers and orders_table by copy and swap: create a _new_
 * table with the target schema, copy the shared columns, drop the old table and rename the new
 * one. The rebuild is how keys and constraints change, since SQLite's ALTER TABLE cannot alter
 * them. After the SQL, the spec's onPostMigrate hook runs on the same database.
 */
package com.mivatia.pos.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MyRoomDataBase_AutoMigration_10_11_Impl extends Migration {
  // The spec whose onPostMigrate runs after every schema change in migrate.
  private final AutoMigrationSpec callback;

  public MyRoomDataBase_AutoMigration_10_11_Impl() {
    // Room applies this step when the stored version is 10 and the target is 11 or higher.
    super(10, 11);
    this.callback = new AutoMigration_10_11_1();
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // The new columns default to NULL, so existing rows get NULL in both of them.
    db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `totalPayableAmount` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `totalUpfrontAmount` TEXT DEFAULT NULL");
    // The rebuilt suppliers table has an AUTOINCREMENT id. The DAO's nullif(?, 0) relies on this
    // to have SQLite assign ids.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_suppliers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `full_name` TEXT, `supplier_id` TEXT, `username` TEXT)");
    // The explicit column list copies ids too, so each supplier keeps its id through the rebuild.
    db.execSQL("INSERT INTO `_new_suppliers` (`id`,`full_name`,`supplier_id`,`username`) SELECT `id`,`full_name`,`supplier_id`,`username` FROM `suppliers`");
    // The old table must be dropped before the rename, or the name suppliers would still be taken.
    db.execSQL("DROP TABLE `suppliers`");
    db.execSQL("ALTER TABLE `_new_suppliers` RENAME TO `suppliers`");
    // id stays the primary key. latest_unique_updated_at is NOT NULL with no default, so an old
    // row holding NULL there would make the copy fail.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_orders_table` (`id` INTEGER NOT NULL, `order_started_on` TEXT, `order_id` TEXT, `device_tags` TEXT, `prorated_advance` TEXT, `first_installment_date` TEXT, `total_repayment_amount` TEXT, `total_tenure` INTEGER, `upfront_amount_paid` INTEGER, `device_activated` INTEGER, `all_controller_activated` INTEGER, `prorated_advance_paid` INTEGER, `created_on` TEXT, `installment` TEXT, `custom_order_status` TEXT, `order_sr_id` TEXT, `MRP` TEXT, `currency_prefix` TEXT, `repayment_completed` INTEGER, `next_installment_date` TEXT, `is_approved` INTEGER, `phone_sale` TEXT, `sim_details` TEXT, `emi_schedule` TEXT, `latest_unique_updated_at` INTEGER NOT NULL, `vendors_list` TEXT, `pending_activation` INTEGER, `totalPayableAmount` TEXT, `totalUpfrontAmount` TEXT, `prospect_id` INTEGER, `prospect_first_name` TEXT, `prospect_last_name` TEXT, `prospect_email` TEXT, `prospect_gender` TEXT, `prospect_date_of_birth` TEXT, `prospect_is_email_verified` INTEGER, `prospect_is_ph_number_verified` INTEGER, `prospect_is_whatsapp_number_verified` INTEGER, `prospect_kyc_completed` INTEGER, `prospect_full_phones` TEXT, `prospect_monthly_income` TEXT, `prospect_monthly_saving` TEXT, `prospect_monthly_installments` TEXT, `prospect_photo` TEXT, `device_id` INTEGER, `device_device_type` TEXT, `device_model_name` TEXT, `device_device_slug` TEXT, `device_about_device` TEXT, `device_device_summary` TEXT, `device_photo` TEXT, `device_status` INTEGER, `device_oem_id` INTEGER, `device_oem_oem_name` TEXT, `device_oem_origin` INTEGER, `device_oem_status` INTEGER, `device_stock_id` INTEGER, `device_stock_serial` TEXT, `device_stock_is_process_pending` INTEGER, `device_stock_is_sold` INTEGER, `device_stock_is_repair` INTEGER, `device_stock_is_returned` INTEGER, `device_stock_imei1` TEXT, `device_stock_imei2` TEXT, PRIMARY KEY(`id`))");
    // Every column is copied except totalPayableAmount and totalUpfrontAmount. Those two were
    // added just above with only NULL values, so they start as NULL in the new table.
    db.execSQL("INSERT INTO `_new_orders_table` (`id`,`order_started_on`,`order_id`,`device_tags`,`prorated_advance`,`first_installment_date`,`total_repayment_amount`,`total_tenure`,`upfront_amount_paid`,`device_activated`,`all_controller_activated`,`prorated_advance_paid`,`created_on`,`installment`,`custom_order_status`,`order_sr_id`,`MRP`,`currency_prefix`,`repayment_completed`,`next_installment_date`,`is_approved`,`phone_sale`,`sim_details`,`emi_schedule`,`latest_unique_updated_at`,`vendors_list`,`pending_activation`,`prospect_id`,`prospect_first_name`,`prospect_last_name`,`prospect_email`,`prospect_gender`,`prospect_date_of_birth`,`prospect_is_email_verified`,`prospect_is_ph_number_verified`,`prospect_is_whatsapp_number_verified`,`prospect_kyc_completed`,`prospect_full_phones`,`prospect_monthly_income`,`prospect_monthly_saving`,`prospect_monthly_installments`,`prospect_photo`,`device_id`,`device_device_type`,`device_model_name`,`device_device_slug`,`device_about_device`,`device_device_summary`,`device_photo`,`device_status`,`device_oem_id`,`device_oem_oem_name`,`device_oem_origin`,`device_oem_status`,`device_stock_id`,`device_stock_serial`,`device_stock_is_process_pending`,`device_stock_is_sold`,`device_stock_is_repair`,`device_stock_is_returned`,`device_stock_imei1`,`device_stock_imei2`) SELECT `id`,`order_started_on`,`order_id`,`device_tags`,`prorated_advance`,`first_installment_date`,`total_repayment_amount`,`total_tenure`,`upfront_amount_paid`,`device_activated`,`all_controller_activated`,`prorated_advance_paid`,`created_on`,`installment`,`custom_order_status`,`order_sr_id`,`MRP`,`currency_prefix`,`repayment_completed`,`next_installment_date`,`is_approved`,`phone_sale`,`sim_details`,`emi_schedule`,`latest_unique_updated_at`,`vendors_list`,`pending_activation`,`prospect_id`,`prospect_first_name`,`prospect_last_name`,`prospect_email`,`prospect_gender`,`prospect_date_of_birth`,`prospect_is_email_verified`,`prospect_is_ph_number_verified`,`prospect_is_whatsapp_number_verified`,`prospect_kyc_completed`,`prospect_full_phones`,`prospect_monthly_income`,`prospect_monthly_saving`,`prospect_monthly_installments`,`prospect_photo`,`device_id`,`device_device_type`,`device_model_name`,`device_device_slug`,`device_about_device`,`device_device_summary`,`device_photo`,`device_status`,`device_oem_id`,`device_oem_oem_name`,`device_oem_origin`,`device_oem_status`,`device_stock_id`,`device_stock_serial`,`device_stock_is_process_pending`,`device_stock_is_sold`,`device_stock_is_repair`,`device_stock_is_returned`,`device_stock_imei1`,`device_stock_imei2` FROM `orders_table`");
    db.execSQL("DROP TABLE `orders_table`");
    db.execSQL("ALTER TABLE `_new_orders_table` RENAME TO `orders_table`");
    // This runs last, so the hook sees the finished version 11 schema.
    callback.onPostMigrate(db);
  }
}
