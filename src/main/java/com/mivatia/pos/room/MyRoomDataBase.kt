/*
 * Main Room database of the POS app. It holds orders, suppliers, leads with pre-KYC details,
 * payment history, paid installments, controller data and the dropdown lookup tables. Room
 * generates the implementation, including each DAO accessor declared at the end. Manual migrations
 * cover versions up to 10, and the auto-migrations declared in the annotation continue from 10 to
 * 17. List-valued columns are stored as JSON text by the Gson converters registered below.
 */
package com.mivatia.pos.room

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.mivatia.pos.data.devices.DeviceDao
import com.mivatia.pos.data.kyc.EKycDao
import com.mivatia.pos.data.lead.LeadsDao
import com.mivatia.pos.data.order.OrdersDao
import com.mivatia.pos.models.dropdown.City
import com.mivatia.pos.models.dropdown.EducationalQualification
import com.mivatia.pos.models.dropdown.EmployeeType
import com.mivatia.pos.models.dropdown.Gender
import com.mivatia.pos.models.dropdown.HearAboutUs
import com.mivatia.pos.models.dropdown.MartialStatus
import com.mivatia.pos.models.dropdown.UserRelation
import com.mivatia.pos.models.dropdown.UserSalutation
import com.mivatia.pos.models.dropdown.WeekDay
import com.mivatia.pos.models.inventory.LocalSupplierModel
import com.mivatia.pos.models.lead.Employer
import com.mivatia.pos.models.lead.LocalBusinessSector
import com.mivatia.pos.models.lead.LocalPreKycDetail
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.lead.Occupation
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalInstallmentPaid
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.order.LocalPaymentHistoryModel

/**
 * version must equal the highest migration end version, which is 17 via the 16 to 17
 * auto-migration. Opening an older file with no migration path makes Room throw unless destructive
 * fallback is set. exportSchema writes each version's schema JSON, which auto-migrations compare
 * against.
 */
@Database(
    entities = [
        LocalOrderModel::class, LocalSupplierModel::class, LocalPreKycDetail::class,
        LocalPaymentHistoryModel::class, LocalLeadModel::class, UserRelation::class,
        UserSalutation::class, City::class, EmployeeType::class, Employer::class,
        Occupation::class, MartialStatus::class, WeekDay::class,
        Gender::class, HearAboutUs::class, LocalBusinessSector::class,
        EducationalQualification::class, LocalInstallmentPaid::class, LocalControllerData::class
    ],
    version = 17, exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 10, to = 11, spec = AutoMigration_10_11_1::class), AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13), AutoMigration(from = 13, to = 14), AutoMigration(from = 14, to = 15),
        AutoMigration(from = 15, to = 16), AutoMigration(from = 16, to = 17)
    ]
)
@TypeConverters(
    EMIConverter::class, PaymentVendorConverter::class,
    ListStringConverter::class, KYCTypeConverter::class,
    PREKYCDocumentConverter::class
)
abstract class MyRoomDataBase : RoomDatabase() {
    /**
     * Migrations 1 to 6 live here and the later manual ones are top-level values in Migrations.kt.
     * Room picks among them by start and end version, not by where they are declared.
     */
    companion object {
        // Migration from version 1 to version 2
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // Adds four nullable orders_table columns; older orders read NULL in each, so the
            // matching entity fields must be nullable for Room's schema check to pass.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE orders_table ADD COLUMN phone_sale TEXT")
                db.execSQL("ALTER TABLE orders_table ADD COLUMN next_installment_date TEXT")
                db.execSQL("ALTER TABLE orders_table ADD COLUMN controller_data TEXT")
                db.execSQL("ALTER TABLE orders_table ADD COLUMN sim_details TEXT")
            }
        }
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The columns must match LocalSupplierModel at version 3 for Room's check after
                // migrating. IF NOT EXISTS leaves an existing suppliers table untouched. id has no
                // AUTOINCREMENT, so ids come from the inserted objects, and InventoryDao's REPLACE
                // inserts overwrite rows by id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `suppliers` (`id` INTEGER PRIMARY KEY NOT NULL, `full_name` TEXT, `supplier_id` TEXT, `username` TEXT)")
            }
        }
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // All eight device_stock_ columns are nullable, so existing orders read NULL in
                // each and no DEFAULT is needed.
                db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `device_stock_id` INTEGER")
                db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `device_stock_serial` TEXT")
                db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `device_stock_is_process_pending` INTEGER")
                db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `device_stock_is_sold` INTEGER")
                db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `device_stock_is_repair` INTEGER")
                db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `device_stock_is_returned` INTEGER")
                db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `device_stock_imei1` TEXT")
                db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `device_stock_imei2` TEXT")
            }
        }
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable, so orders stored before version 5 read NULL here rather than 0.
                db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `is_approved` INTEGER")
            }

        }
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Also nullable, so orders from before version 6 read NULL.
                db.execSQL("ALTER TABLE `orders_table` ADD COLUMN `prospect_photo` TEXT")
            }
        }
    }

    /**
     * Room implements these accessors and accepts both abstract functions and abstract vals.
     */
    abstract fun getOrderListDao(): OrdersDao
    abstract fun getInventoryDao(): InventoryDao
    abstract val eKycDao: EKycDao
    abstract val leadsDao: LeadsDao
    abstract fun getDevicesDao(): DeviceDao
    abstract fun choiceDao(): ChoiceDao

}
