/*
 * Defines the on-disk SQLite schema for nineteen tables and serves the six data-access objects
 * that read and write them. When the database opens, `createOpenHelper` hands Room a delegate that
 * creates the tables on a fresh install, drops them on a destructive migration, and checks every
 * table against the expected layout after creation or migration. It also turns on foreign keys and
 * starts change tracking on each open. `createInvalidationTracker` lists the same tables so
 * observers hear about changes, and `clearAllTables` empties them all in one transaction. Each DAO
 * getter builds its object once per database instance and caches it in a volatile field behind a
 * shared lock.
 */
package com.mivatia.pos.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mivatia.pos.data.devices.DeviceDao;
import com.mivatia.pos.data.devices.DeviceDao_Impl;
import com.mivatia.pos.data.kyc.EKycDao;
import com.mivatia.pos.data.kyc.EKycDao_Impl;
import com.mivatia.pos.data.lead.LeadsDao;
import com.mivatia.pos.data.lead.LeadsDao_Impl;
import com.mivatia.pos.data.order.OrdersDao;
import com.mivatia.pos.data.order.OrdersDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: it carries the schema version, the table layouts, the migration list
 * and the DAO instances that the abstract base declares. Warnings are suppressed because the code
 * uses raw library casts and deprecated library calls.
 */
@SuppressWarnings({"unchecked", "deprecation", "ConstantConditions"})
public final class MyRoomDataBase_Impl extends MyRoomDataBase {
  // Lazily built DAO instance, null until `choiceDao()` first runs. It is volatile so a thread
  // that sees it non-null without taking the lock also sees a fully constructed object.
  private volatile ChoiceDao _choiceDao;

  // Cache for `getLeadsDao()`; it follows the same lazy, volatile, lock-guarded pattern as
  // `_choiceDao`.
  private volatile LeadsDao _leadsDao;

  // Cache for `getOrderListDao()`, filled on first call and then returned unchanged for the life
  // of this database instance.
  private volatile OrdersDao _ordersDao;

  // Cache for `getInventoryDao()`; reads outside the lock depend on the volatile write made inside
  // it.
  private volatile InventoryDao _inventoryDao;

  // Cache for `getEKycDao()`, created at most once under the monitor of this database object.
  private volatile EKycDao _eKycDao;

  // Cache for `getDevicesDao()`; like the other five caches, nothing here ever resets it to null.
  private volatile DeviceDao _deviceDao;

  // Room calls this once while building the database. It wraps the schema logic below in a
  // `RoomOpenHelper` callback and asks the configured factory for the helper that actually opens
  // the SQLite file. Nothing touches the disk here; tables are created, migrated or validated only
  // when a connection is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's argument 17 is the schema version the rest of this class describes. The two
    // trailing strings are the identity hash and the legacy hash. On open, `RoomOpenHelper`
    // compares the hash stored in `room_master_table` with them to decide whether the file on disk
    // already matches this schema. If the version on disk is lower, the migrations run before
    // validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(17) {
      // Runs only on a brand-new database file, inside the open helper's creation transaction.
      // Each statement must produce exactly the layout that `onValidateSchema` expects. If a
      // column, type, nullability or key differs, validation fails on the next check.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // `id` is a plain INTEGER primary key with no AUTOINCREMENT. Rows keep whatever ids the
        // inserting code supplies, so re-inserting the same id collides with the existing row
        // instead of getting a new one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite assign ids from `sqlite_sequence`, so an id is never handed
        // out again after its row is deleted. This differs from `cities`, where ids come from the
        // caller.
        db.execSQL("CREATE TABLE IF NOT EXISTS `educational_qualifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL)");
        // The lookup tables from here through `week_days` share one three-column shape: generated
        // id, non-null `name`, non-null `slug`.
        db.execSQL("CREATE TABLE IF NOT EXISTS `employee_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `genders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `hear_about_us` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `marital_status` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_relations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_salutations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `week_days` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL)");
        // Only `id` and `businessName` are NOT NULL. Every other employer column accepts NULL, and
        // the validation map mirrors this with notNull false for those six columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `employers` (`address` TEXT, `businessName` TEXT NOT NULL, `city` INTEGER, `email` TEXT, `employerSector` INTEGER, `id` INTEGER NOT NULL, `phNumber` TEXT, `whatsappNumber` TEXT, PRIMARY KEY(`id`))");
        // The primary key is written as a table constraint rather than inline, as in `cities`. For
        // validation purposes the two forms are equivalent: `id` is primary key position 1 either
        // way.
        db.execSQL("CREATE TABLE IF NOT EXISTS `occupations` (`id` INTEGER NOT NULL, `selectedText` TEXT NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // One row per lead, with nested objects stored as flattened, prefixed columns
        // (`employer_*`, `city_*`, `product_*`) instead of separate tables. Flags are INTEGER and
        // money figures are REAL. Apart from `id`, only `latest_unique_updated_at` is NOT NULL, so
        // an insert must always supply it. The column list here and the `_columnsLeadsTable`
        // entries must change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `leads_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alt_number` TEXT, `alt_number_name` TEXT, `alt_number_relation` TEXT, `city_name` TEXT, `currency` TEXT, `customer_address` TEXT, `customer_locality` TEXT, `date_of_birth` TEXT, `email` TEXT, `employed_since` TEXT, `employee_type` TEXT, `first_name` TEXT, `full_name` TEXT, `full_phones` TEXT, `gender` TEXT, `high_risk` INTEGER, `highest_education` TEXT, `is_alt_number_verified` INTEGER, `is_email_verified` INTEGER, `is_ph_number_verified` INTEGER, `is_whatsapp_number_verified` INTEGER, `kyc_completed` INTEGER, `last_name` TEXT, `marital_status` TEXT, `middle_name` TEXT, `monthly_income` REAL, `monthly_installments` REAL, `monthly_saving` REAL, `occupation_sector_name` TEXT, `occupation_type` INTEGER, `otp_verified` INTEGER, `ph_number` TEXT, `photo` TEXT, `prospect_lead_id` INTEGER, `title` TEXT, `total_dependents` INTEGER, `upfront_payment_paid` INTEGER, `whatsapp_number` TEXT, `working_details` TEXT, `created` TEXT, `updated` TEXT, `sortingTimestamp` TEXT, `requried_cerdit_analysis` INTEGER, `assigned_to_sale_agent` TEXT, `latest_unique_updated_at` INTEGER NOT NULL, `lead_type` TEXT, `employer_address` TEXT, `employer_business_name` TEXT, `employer_city` INTEGER, `employer_employer_email` TEXT, `employer_employer_sector` INTEGER, `employer_id` INTEGER, `employer_ph_number` TEXT, `employer_whatsapp_number` TEXT, `city_cc_code` INTEGER, `city_city_name` TEXT, `city_city_slug` TEXT, `city_geom` TEXT, `city_id` INTEGER, `city_status` INTEGER, `product_product_id` INTEGER, `product_product_mode` TEXT, `product_product_name` TEXT)");
        // `id` is caller-supplied, with no AUTOINCREMENT. Columns prefixed `prospect_`, `device_`,
        // `device_oem_`, `device_stock_` and `cash_sale_` hold flattened copies of nested objects.
        // Every identifier is backtick-quoted, which is what lets SQLite accept the hyphen in
        // `cash_sale_cash-price`.
        db.execSQL("CREATE TABLE IF NOT EXISTS `orders_table` (`id` INTEGER NOT NULL, `order_started_on` TEXT, `order_id` TEXT, `device_tags` TEXT, `prorated_advance` TEXT, `first_installment_date` TEXT, `total_repayment_amount` TEXT, `total_tenure` INTEGER, `upfront_amount_paid` INTEGER, `device_activated` INTEGER, `all_controller_activated` INTEGER, `skip_agreement_upload` INTEGER, `userSignedFileUploaded` INTEGER, `prorated_advance_paid` INTEGER, `created_on` TEXT, `installment` TEXT, `custom_order_status` TEXT, `order_sr_id` TEXT, `MRP` TEXT, `currency_prefix` TEXT, `repayment_completed` INTEGER, `next_installment_date` TEXT, `is_approved` INTEGER, `phone_sale` TEXT, `sim_details` TEXT, `emi_schedule` TEXT, `latest_unique_updated_at` INTEGER NOT NULL, `vendors_list` TEXT, `pending_activation` INTEGER, `totalPayableAmount` TEXT, `totalUpfrontAmount` TEXT, `mode` TEXT, `prospect_id` INTEGER, `prospect_first_name` TEXT, `prospect_last_name` TEXT, `prospect_email` TEXT, `prospect_gender` TEXT, `prospect_date_of_birth` TEXT, `prospect_is_email_verified` INTEGER, `prospect_is_ph_number_verified` INTEGER, `prospect_is_whatsapp_number_verified` INTEGER, `prospect_kyc_completed` INTEGER, `prospect_full_phones` TEXT, `prospect_monthly_income` TEXT, `prospect_monthly_saving` TEXT, `prospect_monthly_installments` TEXT, `prospect_photo` TEXT, `prospect_lead_type` TEXT, `device_id` INTEGER, `device_device_type` TEXT, `device_model_name` TEXT, `device_device_slug` TEXT, `device_about_device` TEXT, `device_device_summary` TEXT, `device_photo` TEXT, `device_status` INTEGER, `device_oem_id` INTEGER, `device_oem_oem_name` TEXT, `device_oem_origin` INTEGER, `device_oem_status` INTEGER, `device_stock_id` INTEGER, `device_stock_serial` TEXT, `device_stock_is_process_pending` INTEGER, `device_stock_is_sold` INTEGER, `device_stock_is_repair` INTEGER, `device_stock_is_returned` INTEGER, `device_stock_imei1` TEXT, `device_stock_imei2` TEXT, `cash_sale_cr_prefix` TEXT, `cash_sale_cash-price` REAL, PRIMARY KEY(`id`))");
        // Every column except the generated `id` is nullable, so a supplier row can be inserted
        // with nothing but its id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `suppliers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `full_name` TEXT, `supplier_id` TEXT, `username` TEXT)");
        // `prospect_id` points at `leads_table.id` with ON DELETE CASCADE. Once foreign keys are
        // enabled in `onOpen`, deleting a lead also removes its rows here. Inserting a
        // `prospect_id` that matches no lead is rejected at that point.
        db.execSQL("CREATE TABLE IF NOT EXISTS `kyc_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prospect_id` INTEGER NOT NULL, `kyc_front` TEXT, `kyc_back` TEXT, `kyc_serial_number` TEXT, `issued_date` TEXT, `issued_by` TEXT, `kyc_valid_till` TEXT, `created_by` INTEGER NOT NULL, `session_key` TEXT, `recipient` TEXT NOT NULL, `kyc_type_id` INTEGER, `kyc_type_document_type` TEXT, `kyc_type_req_back` INTEGER, `kyc_type_req_front` INTEGER, `kyc_type_req_valid_till` INTEGER, `kyc_type_req_serial_number` INTEGER, `kyc_type_ocr_verify` INTEGER, FOREIGN KEY(`prospect_id`) REFERENCES `leads_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This table references `payment_history` before that table is created on the next line.
        // SQLite allows this because a foreign key target is only resolved when rows are written
        // or deleted. Deleting a payment history row cascades to its installment rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `installments_paid_history` (`id` INTEGER NOT NULL, `payment_history_id` INTEGER NOT NULL, `installment_id` TEXT, `payment` INTEGER NOT NULL, `paid_amount` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`payment_history_id`) REFERENCES `payment_history`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Each payment row references `orders_table.id` with cascade, so deleting an order removes
        // its payments, and through the previous table their installment rows too. `payment_proof`
        // is the only column with a DEFAULT, so an insert that omits it stores an empty string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `payment_history` (`id` INTEGER NOT NULL, `order_id` INTEGER NOT NULL, `payment_type` TEXT NOT NULL, `payment_received` TEXT NOT NULL, `payment_refunded` TEXT NOT NULL, `received_on` TEXT NOT NULL, `created_on` TEXT NOT NULL, `statement` TEXT, `next_installment_date` TEXT, `agent` TEXT NOT NULL, `payment_proof` TEXT DEFAULT '', `transaction_id` TEXT NOT NULL, `cash_payment` INTEGER NOT NULL, `latest_unique_updated_at` INTEGER NOT NULL, `group_order_sr_id` TEXT NOT NULL, `group_currency_prefix` TEXT NOT NULL, `group_currency_name` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`order_id`) REFERENCES `orders_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // `local_order_id` is NOT NULL but has no foreign key constraint. Deleting an order
        // therefore leaves its controller rows in place unless other code removes them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `controller_table` (`id` INTEGER NOT NULL, `local_order_id` INTEGER NOT NULL, `device_status` TEXT, `reference_id` TEXT, `enrollment_code` TEXT, `qr_img_path` TEXT, `updatedAt` INTEGER NOT NULL, `controller_id` INTEGER, `controller_vendor_name` TEXT, `controller_vendor_slug` TEXT, `controller_allowed_actions` TEXT, `controller_allow_device_remapping` INTEGER, `controller_has_qr_code` INTEGER, `controller_unlock_code_input` INTEGER, `controller_status` INTEGER, PRIMARY KEY(`id`))");
        // Two-column table whose `text` may be NULL; `id` is caller-supplied.
        db.execSQL("CREATE TABLE IF NOT EXISTS `business_sector` (`id` INTEGER NOT NULL, `text` TEXT, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table, created alongside the app tables so the identity hash can
        // be stored in the same creation transaction.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash under a fixed row id, so INSERT OR REPLACE overwrites the
        // single row instead of adding a new one. The value must equal the first hash passed to
        // `RoomOpenHelper` above, or the next open will treat the file as foreign.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b6faca588cd30d6545572af307748b6')");
      }

      // Used when Room falls back to recreating the database instead of migrating it. Every app
      // table is dropped here, `createAllTables` then rebuilds them empty, and all stored data is
      // lost. `IF EXISTS` keeps it from failing on a file that lacks some tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `cities`");
        db.execSQL("DROP TABLE IF EXISTS `educational_qualifications`");
        db.execSQL("DROP TABLE IF EXISTS `employee_types`");
        db.execSQL("DROP TABLE IF EXISTS `genders`");
        db.execSQL("DROP TABLE IF EXISTS `hear_about_us`");
        db.execSQL("DROP TABLE IF EXISTS `marital_status`");
        db.execSQL("DROP TABLE IF EXISTS `user_relations`");
        db.execSQL("DROP TABLE IF EXISTS `user_salutations`");
        db.execSQL("DROP TABLE IF EXISTS `week_days`");
        db.execSQL("DROP TABLE IF EXISTS `employers`");
        db.execSQL("DROP TABLE IF EXISTS `occupations`");
        db.execSQL("DROP TABLE IF EXISTS `leads_table`");
        db.execSQL("DROP TABLE IF EXISTS `orders_table`");
        db.execSQL("DROP TABLE IF EXISTS `suppliers`");
        db.execSQL("DROP TABLE IF EXISTS `kyc_table`");
        db.execSQL("DROP TABLE IF EXISTS `installments_paid_history`");
        db.execSQL("DROP TABLE IF EXISTS `payment_history`");
        db.execSQL("DROP TABLE IF EXISTS `controller_table`");
        db.execSQL("DROP TABLE IF EXISTS `business_sector`");
        // After the drops, each registered callback is told about the destructive migration so it
        // can react, for example by re-seeding data. `mCallbacks` may be null when the builder
        // registered none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after `createAllTables` on a fresh file and forwards the creation event to each
      // registered callback, in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished and validation has
      // passed.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the live connection in the base class so the rest of Room can reach it; it has to
        // happen before the callbacks below run queries.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change-tracking state on this connection, which lets the
        // `InvalidationTracker` from `createInvalidationTracker` notify observers when listed
        // tables change.
        internalInitInvalidationTracker(db);
        // User callbacks see the database only after foreign keys and tracking are active, so
        // anything they write is already observed and constrained.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Before migrations run, any FTS sync triggers are removed so that table changes made by a
      // migration don't fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring after migration, so this hook is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Called after creation or migration. For each table it builds the expected `TableInfo`,
      // reads the actual layout from the database, and returns a failure at the first mismatch.
      // Checking stops there, so later tables go unchecked. If every table matches, it returns
      // success. On failure, `RoomOpenHelper` throws an `IllegalStateException` carrying the
      // message built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity only sizes the map and neither limits nor checks the column count.
        // The key set is what gets compared.
        final HashMap<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(3);
        // The `Column` arguments are name, type affinity, notNull, primary-key position, default
        // value and origin. For example, `id` gets (INTEGER, true, 1) because it is the only
        // column in `PRIMARY KEY(id)`. Every column outside the key uses position 0.
        _columnsCities.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table must have no foreign keys and no indices. Adding one in
        // `createAllTables` without recording it here would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCities = new HashSet<TableInfo.Index>(0);
        // Expected layout, built only from the declarations above.
        final TableInfo _infoCities = new TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities);
        // Reads the actual columns, foreign keys and indices of `cities` from the open database. A
        // table that does not exist reads back with no columns and fails the comparison.
        final TableInfo _existingCities = TableInfo.read(db, "cities");
        // `TableInfo.equals` compares name, columns, foreign keys and indices. A column whose
        // nullability, affinity or key position differs from its CREATE statement counts as a
        // mismatch.
        if (!_infoCities.equals(_existingCities)) {
          // The message names the table and the model it maps to, then prints both layouts, so a
          // failed migration shows exactly which column drifted.
          return new RoomOpenHelper.ValidationResult(false, "cities(com.mivatia.pos.models.dropdown.City).\n"
                  + " Expected:\n" + _infoCities + "\n"
                  + " Found:\n" + _existingCities);
        }
        // Same check for `educational_qualifications`. Its AUTOINCREMENT does not appear in
        // `TableInfo`, so only name, type, nullability and key position are compared.
        final HashMap<String, TableInfo.Column> _columnsEducationalQualifications = new HashMap<String, TableInfo.Column>(3);
        _columnsEducationalQualifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEducationalQualifications.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEducationalQualifications.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEducationalQualifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEducationalQualifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEducationalQualifications = new TableInfo("educational_qualifications", _columnsEducationalQualifications, _foreignKeysEducationalQualifications, _indicesEducationalQualifications);
        final TableInfo _existingEducationalQualifications = TableInfo.read(db, "educational_qualifications");
        if (!_infoEducationalQualifications.equals(_existingEducationalQualifications)) {
          return new RoomOpenHelper.ValidationResult(false, "educational_qualifications(com.mivatia.pos.models.dropdown.EducationalQualification).\n"
                  + " Expected:\n" + _infoEducationalQualifications + "\n"
                  + " Found:\n" + _existingEducationalQualifications);
        }
        final HashMap<String, TableInfo.Column> _columnsEmployeeTypes = new HashMap<String, TableInfo.Column>(3);
        _columnsEmployeeTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeeTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeeTypes.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmployeeTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmployeeTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmployeeTypes = new TableInfo("employee_types", _columnsEmployeeTypes, _foreignKeysEmployeeTypes, _indicesEmployeeTypes);
        final TableInfo _existingEmployeeTypes = TableInfo.read(db, "employee_types");
        if (!_infoEmployeeTypes.equals(_existingEmployeeTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "employee_types(com.mivatia.pos.models.dropdown.EmployeeType).\n"
                  + " Expected:\n" + _infoEmployeeTypes + "\n"
                  + " Found:\n" + _existingEmployeeTypes);
        }
        final HashMap<String, TableInfo.Column> _columnsGenders = new HashMap<String, TableInfo.Column>(3);
        _columnsGenders.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenders.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenders.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenders = new TableInfo("genders", _columnsGenders, _foreignKeysGenders, _indicesGenders);
        final TableInfo _existingGenders = TableInfo.read(db, "genders");
        if (!_infoGenders.equals(_existingGenders)) {
          return new RoomOpenHelper.ValidationResult(false, "genders(com.mivatia.pos.models.dropdown.Gender).\n"
                  + " Expected:\n" + _infoGenders + "\n"
                  + " Found:\n" + _existingGenders);
        }
        final HashMap<String, TableInfo.Column> _columnsHearAboutUs = new HashMap<String, TableInfo.Column>(3);
        _columnsHearAboutUs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHearAboutUs.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHearAboutUs.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHearAboutUs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHearAboutUs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHearAboutUs = new TableInfo("hear_about_us", _columnsHearAboutUs, _foreignKeysHearAboutUs, _indicesHearAboutUs);
        final TableInfo _existingHearAboutUs = TableInfo.read(db, "hear_about_us");
        if (!_infoHearAboutUs.equals(_existingHearAboutUs)) {
          return new RoomOpenHelper.ValidationResult(false, "hear_about_us(com.mivatia.pos.models.dropdown.HearAboutUs).\n"
                  + " Expected:\n" + _infoHearAboutUs + "\n"
                  + " Found:\n" + _existingHearAboutUs);
        }
        final HashMap<String, TableInfo.Column> _columnsMaritalStatus = new HashMap<String, TableInfo.Column>(3);
        _columnsMaritalStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaritalStatus.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaritalStatus.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaritalStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaritalStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaritalStatus = new TableInfo("marital_status", _columnsMaritalStatus, _foreignKeysMaritalStatus, _indicesMaritalStatus);
        final TableInfo _existingMaritalStatus = TableInfo.read(db, "marital_status");
        if (!_infoMaritalStatus.equals(_existingMaritalStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "marital_status(com.mivatia.pos.models.dropdown.MartialStatus).\n"
                  + " Expected:\n" + _infoMaritalStatus + "\n"
                  + " Found:\n" + _existingMaritalStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsUserRelations = new HashMap<String, TableInfo.Column>(3);
        _columnsUserRelations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelations.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserRelations.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserRelations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserRelations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserRelations = new TableInfo("user_relations", _columnsUserRelations, _foreignKeysUserRelations, _indicesUserRelations);
        final TableInfo _existingUserRelations = TableInfo.read(db, "user_relations");
        if (!_infoUserRelations.equals(_existingUserRelations)) {
          return new RoomOpenHelper.ValidationResult(false, "user_relations(com.mivatia.pos.models.dropdown.UserRelation).\n"
                  + " Expected:\n" + _infoUserRelations + "\n"
                  + " Found:\n" + _existingUserRelations);
        }
        final HashMap<String, TableInfo.Column> _columnsUserSalutations = new HashMap<String, TableInfo.Column>(3);
        _columnsUserSalutations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSalutations.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSalutations.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSalutations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSalutations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSalutations = new TableInfo("user_salutations", _columnsUserSalutations, _foreignKeysUserSalutations, _indicesUserSalutations);
        final TableInfo _existingUserSalutations = TableInfo.read(db, "user_salutations");
        if (!_infoUserSalutations.equals(_existingUserSalutations)) {
          return new RoomOpenHelper.ValidationResult(false, "user_salutations(com.mivatia.pos.models.dropdown.UserSalutation).\n"
                  + " Expected:\n" + _infoUserSalutations + "\n"
                  + " Found:\n" + _existingUserSalutations);
        }
        final HashMap<String, TableInfo.Column> _columnsWeekDays = new HashMap<String, TableInfo.Column>(3);
        _columnsWeekDays.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekDays.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeekDays.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeekDays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeekDays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeekDays = new TableInfo("week_days", _columnsWeekDays, _foreignKeysWeekDays, _indicesWeekDays);
        final TableInfo _existingWeekDays = TableInfo.read(db, "week_days");
        if (!_infoWeekDays.equals(_existingWeekDays)) {
          return new RoomOpenHelper.ValidationResult(false, "week_days(com.mivatia.pos.models.dropdown.WeekDay).\n"
                  + " Expected:\n" + _infoWeekDays + "\n"
                  + " Found:\n" + _existingWeekDays);
        }
        // Eight columns. Six have notNull false, which matches the columns left without NOT NULL
        // in the CREATE statement. A column made NOT NULL in SQL but not here would fail the
        // check.
        final HashMap<String, TableInfo.Column> _columnsEmployers = new HashMap<String, TableInfo.Column>(8);
        _columnsEmployers.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployers.put("businessName", new TableInfo.Column("businessName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployers.put("city", new TableInfo.Column("city", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployers.put("employerSector", new TableInfo.Column("employerSector", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployers.put("phNumber", new TableInfo.Column("phNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployers.put("whatsappNumber", new TableInfo.Column("whatsappNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmployers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmployers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmployers = new TableInfo("employers", _columnsEmployers, _foreignKeysEmployers, _indicesEmployers);
        final TableInfo _existingEmployers = TableInfo.read(db, "employers");
        if (!_infoEmployers.equals(_existingEmployers)) {
          return new RoomOpenHelper.ValidationResult(false, "employers(com.mivatia.pos.models.lead.Employer).\n"
                  + " Expected:\n" + _infoEmployers + "\n"
                  + " Found:\n" + _existingEmployers);
        }
        final HashMap<String, TableInfo.Column> _columnsOccupations = new HashMap<String, TableInfo.Column>(3);
        _columnsOccupations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccupations.put("selectedText", new TableInfo.Column("selectedText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOccupations.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOccupations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOccupations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOccupations = new TableInfo("occupations", _columnsOccupations, _foreignKeysOccupations, _indicesOccupations);
        final TableInfo _existingOccupations = TableInfo.read(db, "occupations");
        if (!_infoOccupations.equals(_existingOccupations)) {
          return new RoomOpenHelper.ValidationResult(false, "occupations(com.mivatia.pos.models.lead.Occupation).\n"
                  + " Expected:\n" + _infoOccupations + "\n"
                  + " Found:\n" + _existingOccupations);
        }
        // Map for the leads table. Every flattened prefixed column from the CREATE statement needs
        // its own entry with the same name, affinity and nullability.
        final HashMap<String, TableInfo.Column> _columnsLeadsTable = new HashMap<String, TableInfo.Column>(64);
        _columnsLeadsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("alt_number", new TableInfo.Column("alt_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("alt_number_name", new TableInfo.Column("alt_number_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("alt_number_relation", new TableInfo.Column("alt_number_relation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("customer_address", new TableInfo.Column("customer_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("customer_locality", new TableInfo.Column("customer_locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("date_of_birth", new TableInfo.Column("date_of_birth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("employed_since", new TableInfo.Column("employed_since", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("employee_type", new TableInfo.Column("employee_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("full_phones", new TableInfo.Column("full_phones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("high_risk", new TableInfo.Column("high_risk", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("highest_education", new TableInfo.Column("highest_education", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("is_alt_number_verified", new TableInfo.Column("is_alt_number_verified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("is_email_verified", new TableInfo.Column("is_email_verified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("is_ph_number_verified", new TableInfo.Column("is_ph_number_verified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("is_whatsapp_number_verified", new TableInfo.Column("is_whatsapp_number_verified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("kyc_completed", new TableInfo.Column("kyc_completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("marital_status", new TableInfo.Column("marital_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("middle_name", new TableInfo.Column("middle_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("monthly_income", new TableInfo.Column("monthly_income", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("monthly_installments", new TableInfo.Column("monthly_installments", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("monthly_saving", new TableInfo.Column("monthly_saving", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("occupation_sector_name", new TableInfo.Column("occupation_sector_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("occupation_type", new TableInfo.Column("occupation_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("otp_verified", new TableInfo.Column("otp_verified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("ph_number", new TableInfo.Column("ph_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("prospect_lead_id", new TableInfo.Column("prospect_lead_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("total_dependents", new TableInfo.Column("total_dependents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("upfront_payment_paid", new TableInfo.Column("upfront_payment_paid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("whatsapp_number", new TableInfo.Column("whatsapp_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("working_details", new TableInfo.Column("working_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("sortingTimestamp", new TableInfo.Column("sortingTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("requried_cerdit_analysis", new TableInfo.Column("requried_cerdit_analysis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("assigned_to_sale_agent", new TableInfo.Column("assigned_to_sale_agent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only non-key column of this table with notNull true. It matches the `NOT NULL` on
        // `latest_unique_updated_at` in the CREATE statement.
        _columnsLeadsTable.put("latest_unique_updated_at", new TableInfo.Column("latest_unique_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("lead_type", new TableInfo.Column("lead_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("employer_address", new TableInfo.Column("employer_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("employer_business_name", new TableInfo.Column("employer_business_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("employer_city", new TableInfo.Column("employer_city", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("employer_employer_email", new TableInfo.Column("employer_employer_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("employer_employer_sector", new TableInfo.Column("employer_employer_sector", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("employer_id", new TableInfo.Column("employer_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("employer_ph_number", new TableInfo.Column("employer_ph_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("employer_whatsapp_number", new TableInfo.Column("employer_whatsapp_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("city_cc_code", new TableInfo.Column("city_cc_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("city_city_name", new TableInfo.Column("city_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("city_city_slug", new TableInfo.Column("city_city_slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("city_geom", new TableInfo.Column("city_geom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("city_id", new TableInfo.Column("city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("city_status", new TableInfo.Column("city_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("product_product_id", new TableInfo.Column("product_product_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("product_product_mode", new TableInfo.Column("product_product_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadsTable.put("product_product_name", new TableInfo.Column("product_product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Leads have no outgoing foreign keys. `kyc_table` points at them, but the constraint is
        // recorded under `kyc_table`, not here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeadsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeadsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeadsTable = new TableInfo("leads_table", _columnsLeadsTable, _foreignKeysLeadsTable, _indicesLeadsTable);
        final TableInfo _existingLeadsTable = TableInfo.read(db, "leads_table");
        if (!_infoLeadsTable.equals(_existingLeadsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "leads_table(com.mivatia.pos.models.lead.LocalLeadModel).\n"
                  + " Expected:\n" + _infoLeadsTable + "\n"
                  + " Found:\n" + _existingLeadsTable);
        }
        // Map for the orders table. As in the CREATE statement, only `id` and
        // `latest_unique_updated_at` are notNull.
        final HashMap<String, TableInfo.Column> _columnsOrdersTable = new HashMap<String, TableInfo.Column>(70);
        _columnsOrdersTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("order_started_on", new TableInfo.Column("order_started_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_tags", new TableInfo.Column("device_tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prorated_advance", new TableInfo.Column("prorated_advance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("first_installment_date", new TableInfo.Column("first_installment_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("total_repayment_amount", new TableInfo.Column("total_repayment_amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("total_tenure", new TableInfo.Column("total_tenure", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("upfront_amount_paid", new TableInfo.Column("upfront_amount_paid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_activated", new TableInfo.Column("device_activated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("all_controller_activated", new TableInfo.Column("all_controller_activated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("skip_agreement_upload", new TableInfo.Column("skip_agreement_upload", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("userSignedFileUploaded", new TableInfo.Column("userSignedFileUploaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prorated_advance_paid", new TableInfo.Column("prorated_advance_paid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("installment", new TableInfo.Column("installment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("custom_order_status", new TableInfo.Column("custom_order_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("order_sr_id", new TableInfo.Column("order_sr_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("MRP", new TableInfo.Column("MRP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("currency_prefix", new TableInfo.Column("currency_prefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("repayment_completed", new TableInfo.Column("repayment_completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("next_installment_date", new TableInfo.Column("next_installment_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("is_approved", new TableInfo.Column("is_approved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("phone_sale", new TableInfo.Column("phone_sale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("sim_details", new TableInfo.Column("sim_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("emi_schedule", new TableInfo.Column("emi_schedule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("latest_unique_updated_at", new TableInfo.Column("latest_unique_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("vendors_list", new TableInfo.Column("vendors_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("pending_activation", new TableInfo.Column("pending_activation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("totalPayableAmount", new TableInfo.Column("totalPayableAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("totalUpfrontAmount", new TableInfo.Column("totalUpfrontAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_id", new TableInfo.Column("prospect_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_first_name", new TableInfo.Column("prospect_first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_last_name", new TableInfo.Column("prospect_last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_email", new TableInfo.Column("prospect_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_gender", new TableInfo.Column("prospect_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_date_of_birth", new TableInfo.Column("prospect_date_of_birth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_is_email_verified", new TableInfo.Column("prospect_is_email_verified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_is_ph_number_verified", new TableInfo.Column("prospect_is_ph_number_verified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_is_whatsapp_number_verified", new TableInfo.Column("prospect_is_whatsapp_number_verified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_kyc_completed", new TableInfo.Column("prospect_kyc_completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_full_phones", new TableInfo.Column("prospect_full_phones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_monthly_income", new TableInfo.Column("prospect_monthly_income", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_monthly_saving", new TableInfo.Column("prospect_monthly_saving", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_monthly_installments", new TableInfo.Column("prospect_monthly_installments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_photo", new TableInfo.Column("prospect_photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("prospect_lead_type", new TableInfo.Column("prospect_lead_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_id", new TableInfo.Column("device_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_device_type", new TableInfo.Column("device_device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_model_name", new TableInfo.Column("device_model_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_device_slug", new TableInfo.Column("device_device_slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_about_device", new TableInfo.Column("device_about_device", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_device_summary", new TableInfo.Column("device_device_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_photo", new TableInfo.Column("device_photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_status", new TableInfo.Column("device_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_oem_id", new TableInfo.Column("device_oem_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_oem_oem_name", new TableInfo.Column("device_oem_oem_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_oem_origin", new TableInfo.Column("device_oem_origin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_oem_status", new TableInfo.Column("device_oem_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_stock_id", new TableInfo.Column("device_stock_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_stock_serial", new TableInfo.Column("device_stock_serial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_stock_is_process_pending", new TableInfo.Column("device_stock_is_process_pending", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_stock_is_sold", new TableInfo.Column("device_stock_is_sold", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_stock_is_repair", new TableInfo.Column("device_stock_is_repair", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_stock_is_returned", new TableInfo.Column("device_stock_is_returned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_stock_imei1", new TableInfo.Column("device_stock_imei1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("device_stock_imei2", new TableInfo.Column("device_stock_imei2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrdersTable.put("cash_sale_cr_prefix", new TableInfo.Column("cash_sale_cr_prefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key string must match the stored column name exactly, hyphen included, because
        // validation looks columns up by name.
        _columnsOrdersTable.put("cash_sale_cash-price", new TableInfo.Column("cash_sale_cash-price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrdersTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrdersTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrdersTable = new TableInfo("orders_table", _columnsOrdersTable, _foreignKeysOrdersTable, _indicesOrdersTable);
        final TableInfo _existingOrdersTable = TableInfo.read(db, "orders_table");
        if (!_infoOrdersTable.equals(_existingOrdersTable)) {
          return new RoomOpenHelper.ValidationResult(false, "orders_table(com.mivatia.pos.models.order.LocalOrderModel).\n"
                  + " Expected:\n" + _infoOrdersTable + "\n"
                  + " Found:\n" + _existingOrdersTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSuppliers = new HashMap<String, TableInfo.Column>(4);
        _columnsSuppliers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuppliers.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuppliers.put("supplier_id", new TableInfo.Column("supplier_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuppliers.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuppliers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuppliers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuppliers = new TableInfo("suppliers", _columnsSuppliers, _foreignKeysSuppliers, _indicesSuppliers);
        final TableInfo _existingSuppliers = TableInfo.read(db, "suppliers");
        if (!_infoSuppliers.equals(_existingSuppliers)) {
          return new RoomOpenHelper.ValidationResult(false, "suppliers(com.mivatia.pos.models.inventory.LocalSupplierModel).\n"
                  + " Expected:\n" + _infoSuppliers + "\n"
                  + " Found:\n" + _existingSuppliers);
        }
        // Map for `kyc_table`. `prospect_id`, `created_by` and `recipient` are the notNull non-key
        // columns, mirroring the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsKycTable = new HashMap<String, TableInfo.Column>(18);
        _columnsKycTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("prospect_id", new TableInfo.Column("prospect_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("kyc_front", new TableInfo.Column("kyc_front", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("kyc_back", new TableInfo.Column("kyc_back", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("kyc_serial_number", new TableInfo.Column("kyc_serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("issued_date", new TableInfo.Column("issued_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("issued_by", new TableInfo.Column("issued_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("kyc_valid_till", new TableInfo.Column("kyc_valid_till", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("created_by", new TableInfo.Column("created_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("session_key", new TableInfo.Column("session_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("recipient", new TableInfo.Column("recipient", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("kyc_type_id", new TableInfo.Column("kyc_type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("kyc_type_document_type", new TableInfo.Column("kyc_type_document_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("kyc_type_req_back", new TableInfo.Column("kyc_type_req_back", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("kyc_type_req_front", new TableInfo.Column("kyc_type_req_front", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("kyc_type_req_valid_till", new TableInfo.Column("kyc_type_req_valid_till", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("kyc_type_req_serial_number", new TableInfo.Column("kyc_type_req_serial_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKycTable.put("kyc_type_ocr_verify", new TableInfo.Column("kyc_type_ocr_verify", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One foreign key is expected. Missing it or adding a second one both make the sets
        // unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysKycTable = new HashSet<TableInfo.ForeignKey>(1);
        // The `ForeignKey` argument order is referenced table, on-delete action, on-update action,
        // local columns, referenced columns. This gives ("leads_table", CASCADE, NO ACTION,
        // [prospect_id], [id]), matching `ON UPDATE NO ACTION ON DELETE CASCADE`.
        _foreignKeysKycTable.add(new TableInfo.ForeignKey("leads_table", "CASCADE", "NO ACTION", Arrays.asList("prospect_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesKycTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKycTable = new TableInfo("kyc_table", _columnsKycTable, _foreignKeysKycTable, _indicesKycTable);
        final TableInfo _existingKycTable = TableInfo.read(db, "kyc_table");
        if (!_infoKycTable.equals(_existingKycTable)) {
          return new RoomOpenHelper.ValidationResult(false, "kyc_table(com.mivatia.pos.models.lead.LocalPreKycDetail).\n"
                  + " Expected:\n" + _infoKycTable + "\n"
                  + " Found:\n" + _existingKycTable);
        }
        final HashMap<String, TableInfo.Column> _columnsInstallmentsPaidHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsInstallmentsPaidHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallmentsPaidHistory.put("payment_history_id", new TableInfo.Column("payment_history_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallmentsPaidHistory.put("installment_id", new TableInfo.Column("installment_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallmentsPaidHistory.put("payment", new TableInfo.Column("payment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInstallmentsPaidHistory.put("paid_amount", new TableInfo.Column("paid_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstallmentsPaidHistory = new HashSet<TableInfo.ForeignKey>(1);
        // Expects the cascade from `payment_history_id` to `payment_history.id`. Validation only
        // checks that the constraint is declared, not whether existing rows satisfy it.
        _foreignKeysInstallmentsPaidHistory.add(new TableInfo.ForeignKey("payment_history", "CASCADE", "NO ACTION", Arrays.asList("payment_history_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesInstallmentsPaidHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstallmentsPaidHistory = new TableInfo("installments_paid_history", _columnsInstallmentsPaidHistory, _foreignKeysInstallmentsPaidHistory, _indicesInstallmentsPaidHistory);
        final TableInfo _existingInstallmentsPaidHistory = TableInfo.read(db, "installments_paid_history");
        if (!_infoInstallmentsPaidHistory.equals(_existingInstallmentsPaidHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "installments_paid_history(com.mivatia.pos.models.order.LocalInstallmentPaid).\n"
                  + " Expected:\n" + _infoInstallmentsPaidHistory + "\n"
                  + " Found:\n" + _existingInstallmentsPaidHistory);
        }
        // Map for `payment_history`. Most columns here are notNull, unlike the mostly nullable
        // lead and order tables.
        final HashMap<String, TableInfo.Column> _columnsPaymentHistory = new HashMap<String, TableInfo.Column>(17);
        _columnsPaymentHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("payment_type", new TableInfo.Column("payment_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("payment_received", new TableInfo.Column("payment_received", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("payment_refunded", new TableInfo.Column("payment_refunded", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("received_on", new TableInfo.Column("received_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("created_on", new TableInfo.Column("created_on", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("statement", new TableInfo.Column("statement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("next_installment_date", new TableInfo.Column("next_installment_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("agent", new TableInfo.Column("agent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the SQL text `''`, the same token used after `DEFAULT` in the CREATE
        // statement. If the DEFAULT clause changes, this string must change with it.
        _columnsPaymentHistory.put("payment_proof", new TableInfo.Column("payment_proof", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("cash_payment", new TableInfo.Column("cash_payment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("latest_unique_updated_at", new TableInfo.Column("latest_unique_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("group_order_sr_id", new TableInfo.Column("group_order_sr_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("group_currency_prefix", new TableInfo.Column("group_currency_prefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistory.put("group_currency_name", new TableInfo.Column("group_currency_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentHistory = new HashSet<TableInfo.ForeignKey>(1);
        // Expects the cascade from `order_id` to `orders_table.id`, which links payments and, in
        // turn, their installment rows to the order.
        _foreignKeysPaymentHistory.add(new TableInfo.ForeignKey("orders_table", "CASCADE", "NO ACTION", Arrays.asList("order_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPaymentHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentHistory = new TableInfo("payment_history", _columnsPaymentHistory, _foreignKeysPaymentHistory, _indicesPaymentHistory);
        final TableInfo _existingPaymentHistory = TableInfo.read(db, "payment_history");
        if (!_infoPaymentHistory.equals(_existingPaymentHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_history(com.mivatia.pos.models.order.LocalPaymentHistoryModel).\n"
                  + " Expected:\n" + _infoPaymentHistory + "\n"
                  + " Found:\n" + _existingPaymentHistory);
        }
        // Map for `controller_table`. `local_order_id` and `updatedAt` are the notNull non-key
        // columns, and the empty foreign-key set below confirms there is no link to orders.
        final HashMap<String, TableInfo.Column> _columnsControllerTable = new HashMap<String, TableInfo.Column>(15);
        _columnsControllerTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("local_order_id", new TableInfo.Column("local_order_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("device_status", new TableInfo.Column("device_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("reference_id", new TableInfo.Column("reference_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("enrollment_code", new TableInfo.Column("enrollment_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("qr_img_path", new TableInfo.Column("qr_img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("controller_id", new TableInfo.Column("controller_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("controller_vendor_name", new TableInfo.Column("controller_vendor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("controller_vendor_slug", new TableInfo.Column("controller_vendor_slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("controller_allowed_actions", new TableInfo.Column("controller_allowed_actions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("controller_allow_device_remapping", new TableInfo.Column("controller_allow_device_remapping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("controller_has_qr_code", new TableInfo.Column("controller_has_qr_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("controller_unlock_code_input", new TableInfo.Column("controller_unlock_code_input", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControllerTable.put("controller_status", new TableInfo.Column("controller_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysControllerTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesControllerTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoControllerTable = new TableInfo("controller_table", _columnsControllerTable, _foreignKeysControllerTable, _indicesControllerTable);
        final TableInfo _existingControllerTable = TableInfo.read(db, "controller_table");
        if (!_infoControllerTable.equals(_existingControllerTable)) {
          return new RoomOpenHelper.ValidationResult(false, "controller_table(com.mivatia.pos.models.order.LocalControllerData).\n"
                  + " Expected:\n" + _infoControllerTable + "\n"
                  + " Found:\n" + _existingControllerTable);
        }
        // Smallest table, with two columns. `text` is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsBusinessSector = new HashMap<String, TableInfo.Column>(2);
        _columnsBusinessSector.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusinessSector.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusinessSector = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusinessSector = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusinessSector = new TableInfo("business_sector", _columnsBusinessSector, _foreignKeysBusinessSector, _indicesBusinessSector);
        final TableInfo _existingBusinessSector = TableInfo.read(db, "business_sector");
        if (!_infoBusinessSector.equals(_existingBusinessSector)) {
          return new RoomOpenHelper.ValidationResult(false, "business_sector(com.mivatia.pos.models.lead.LocalBusinessSector).\n"
                  + " Expected:\n" + _infoBusinessSector + "\n"
                  + " Found:\n" + _existingBusinessSector);
        }
        // Reached only when all nineteen tables matched. A null message is allowed because nothing
        // is reported on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1b6faca588cd30d6545572af307748b6", "e7f4fc1e27abd8f971dc2a0503ddc443");
    // Passes the database file name and the callback above to the platform helper. A null name
    // gives an in-memory database whose contents disappear when it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the concrete SQLite implementation is
    // chosen outside this class. The helper opens the file lazily on first use.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that notifies observers of table changes. Only tables named in its list are
  // tracked, so a new table left out of it never triggers observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No virtual or shadow tables exist in this schema, so the map that would link them to their
    // content tables stays empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view needs mapping to the tables it reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The same nineteen tables created in `createAllTables`, in the same order.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cities","educational_qualifications","employee_types","genders","hear_about_us","marital_status","user_relations","user_salutations","week_days","employers","occupations","leads_table","orders_table","suppliers","kyc_table","installments_paid_history","payment_history","controller_table","business_sector");
  }

  // Deletes every row from every app table while keeping the schema and `room_master_table`. The
  // base class check rejects calls from the main thread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Opening the writable database here also runs creation, migration and validation if nothing
    // has opened the file yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the base class rather than straight to `_db`, so Room's
      // change tracking takes part and observers learn of the cleared tables after it ends.
      super.beginTransaction();
      // Defers foreign key checks until commit. The DELETEs can then run in any order
      // (`leads_table` before `kyc_table`, for example), and since every table is empty by commit,
      // no constraint is left violated. The setting lapses when the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `cities`");
      _db.execSQL("DELETE FROM `educational_qualifications`");
      _db.execSQL("DELETE FROM `employee_types`");
      _db.execSQL("DELETE FROM `genders`");
      _db.execSQL("DELETE FROM `hear_about_us`");
      _db.execSQL("DELETE FROM `marital_status`");
      _db.execSQL("DELETE FROM `user_relations`");
      _db.execSQL("DELETE FROM `user_salutations`");
      _db.execSQL("DELETE FROM `week_days`");
      _db.execSQL("DELETE FROM `employers`");
      _db.execSQL("DELETE FROM `occupations`");
      _db.execSQL("DELETE FROM `leads_table`");
      _db.execSQL("DELETE FROM `orders_table`");
      _db.execSQL("DELETE FROM `suppliers`");
      _db.execSQL("DELETE FROM `kyc_table`");
      _db.execSQL("DELETE FROM `installments_paid_history`");
      _db.execSQL("DELETE FROM `payment_history`");
      _db.execSQL("DELETE FROM `controller_table`");
      _db.execSQL("DELETE FROM `business_sector`");
      // Marks the transaction for commit. If any DELETE throws first, this is skipped and
      // `endTransaction` rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded. Because it sits in the finally
      // block, the steps below run on both paths.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main database file.
      // The result cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this call was nested in an outer
      // transaction, that transaction is still open here, so the vacuum is skipped rather than
      // failing.
      if (!_db.inTransaction()) {
        // Rebuilds the file to reclaim the pages freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type converter classes each DAO's queries depend on, so it can check at build
  // time that the builder supplied them. Each interface maps to the list its implementation
  // reports.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChoiceDao.class, ChoiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LeadsDao.class, LeadsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrdersDao.class, OrdersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InventoryDao.class, InventoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EKycDao.class, EKycDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration spec classes are needed, so the set is empty and the builder has nothing
  // extra to provide.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns the automatic schema steps from version 10 up to 17. The spec map parameter is not
  // read, because none of these steps needs a spec.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Room chains these steps by their start and end versions. A file at version 12, for example,
    // runs 12→13, 13→14, 14→15, 15→16 and 16→17 in turn before validation.
    _autoMigrations.add(new com.mivatia.pos.room.MyRoomDataBase_AutoMigration_10_11_Impl());
    _autoMigrations.add(new com.mivatia.pos.room.MyRoomDataBase_AutoMigration_11_12_Impl());
    _autoMigrations.add(new com.mivatia.pos.room.MyRoomDataBase_AutoMigration_12_13_Impl());
    _autoMigrations.add(new com.mivatia.pos.room.MyRoomDataBase_AutoMigration_13_14_Impl());
    _autoMigrations.add(new com.mivatia.pos.room.MyRoomDataBase_AutoMigration_14_15_Impl());
    _autoMigrations.add(new com.mivatia.pos.room.MyRoomDataBase_AutoMigration_15_16_Impl());
    _autoMigrations.add(new com.mivatia.pos.room.MyRoomDataBase_AutoMigration_16_17_Impl());
    return _autoMigrations;
  }

  // Returns the cached DAO, creating it on first call with double-checked locking. The fast path
  // skips the lock once the field is set.
  @Override
  public ChoiceDao choiceDao() {
    if (_choiceDao != null) {
      return _choiceDao;
    } else {
      // The lock is this database instance, the same monitor every other DAO getter here uses. Two
      // threads creating different DAOs at the same moment therefore wait on each other.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and acquiring the monitor. Without this second check, two instances could be
        // built and one caller would keep a stray copy.
        if(_choiceDao == null) {
          _choiceDao = new ChoiceDao_Impl(this);
        }
        // Returning inside the synchronized block reads the field while the lock is held, so the
        // caller gets the instance this thread or the winning thread stored.
        return _choiceDao;
      }
    }
  }

  // Same lazy, double-checked creation as `choiceDao()`, for the leads DAO; every call after the
  // first returns the same object.
  @Override
  public LeadsDao getLeadsDao() {
    if (_leadsDao != null) {
      return _leadsDao;
    } else {
      synchronized(this) {
        if(_leadsDao == null) {
          _leadsDao = new LeadsDao_Impl(this);
        }
        return _leadsDao;
      }
    }
  }

  // Builds and caches the orders DAO on first call; later calls return the cached instance without
  // locking.
  @Override
  public OrdersDao getOrderListDao() {
    if (_ordersDao != null) {
      return _ordersDao;
    } else {
      synchronized(this) {
        if(_ordersDao == null) {
          _ordersDao = new OrdersDao_Impl(this);
        }
        return _ordersDao;
      }
    }
  }

  // Lazily creates the inventory DAO under the shared lock and caches it for this database
  // instance.
  @Override
  public InventoryDao getInventoryDao() {
    if (_inventoryDao != null) {
      return _inventoryDao;
    } else {
      synchronized(this) {
        if(_inventoryDao == null) {
          _inventoryDao = new InventoryDao_Impl(this);
        }
        return _inventoryDao;
      }
    }
  }

  // Returns the single KYC DAO for this database, created on first request with the same
  // double-checked pattern.
  @Override
  public EKycDao getEKycDao() {
    if (_eKycDao != null) {
      return _eKycDao;
    } else {
      synchronized(this) {
        if(_eKycDao == null) {
          _eKycDao = new EKycDao_Impl(this);
        }
        return _eKycDao;
      }
    }
  }

  // Lazily creates and caches the device DAO. Like the other five getters, it never creates a
  // second instance for the same database object.
  @Override
  public DeviceDao getDevicesDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }
}
