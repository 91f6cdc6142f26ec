/*
 * Hand-written schema migrations for the main Room database. Room runs each one when it upgrades a
 * file from that migration's start version to its end version, and only once the migration has
 * been added to the builder. Two of them only add columns. The 6 to 7 step creates kyc_table,
 * linked to leads by a cascading foreign key, and then rebuilds leads_table: it copies the rows
 * into a new table, drops the old table and renames the new one. The resulting shape must equal
 * what Room expects for the entities at that version, or Room throws after migrating.
 */
package com.mivatia.pos.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Both columns are nullable, so rows that existed before the upgrade read NULL for vendors_list
 * and pending_activation.
 */
val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE orders_table ADD COLUMN vendors_list TEXT")
        db.execSQL("ALTER TABLE orders_table ADD COLUMN pending_activation INTEGER")
    }
}

/**
 * SQLite accepts ADD COLUMN with NOT NULL only when a non-null DEFAULT is given, so existing
 * controller rows get updatedAt 0.
 */
val MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE controller_table ADD COLUMN updatedAt INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * SQLiteOpenHelper runs the upgrade inside one transaction, so if any statement below fails, every
 * earlier step rolls back.
 */
val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // prospect_id must name an existing leads_table id, and deleting that lead cascades to its
        // KYC rows when foreign-key enforcement is on. The foreign key refers to leads_table by
        // name, so after the rename at the end it resolves to the rebuilt table.
        db.execSQL("""
CREATE TABLE kyc_table (
    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    prospect_id INTEGER NOT NULL,
    kyc_front TEXT,
    kyc_back TEXT,
    kyc_serial_number TEXT,
    issued_date TEXT,
    issued_by TEXT,
    kyc_valid_till TEXT,
    kyc_type_id INTEGER NOT NULL,
    kyc_type_document_type TEXT NOT NULL,
    kyc_type_req_back INTEGER NOT NULL,
    kyc_type_req_front INTEGER NOT NULL,
    kyc_type_req_valid_till INTEGER NOT NULL,
    kyc_type_req_serial_number INTEGER NOT NULL,
    kyc_type_ocr_verify INTEGER NOT NULL,
    created_by INTEGER NOT NULL,
    session_key TEXT,
    extracted_data TEXT,
    recipient TEXT NOT NULL,
    FOREIGN KEY(prospect_id) REFERENCES leads_table(id) ON DELETE CASCADE
)
        """.trimIndent())

        // SQLite's ALTER TABLE cannot change or remove existing column definitions, so the table
        // is rebuilt as create, copy, drop, rename. Any old column not listed here is gone after
        // the rebuild.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS leads_table_new (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                alt_number TEXT,
                alt_number_name TEXT,
                alt_number_relation TEXT,
                city_name TEXT,
                currency TEXT,
                customer_address TEXT,
                customer_locality TEXT,
                date_of_birth TEXT,
                email TEXT,
                employed_since TEXT,
                employee_type TEXT,
                first_name TEXT,
                full_name TEXT,
                full_phones TEXT,
                gender TEXT,
                high_risk INTEGER,
                highest_education TEXT,
                is_alt_number_verified INTEGER,
                is_email_verified INTEGER,
                is_ph_number_verified INTEGER,
                is_whatsapp_number_verified INTEGER,
                kyc_completed INTEGER,
                last_name TEXT,
                marital_status TEXT,
                middle_name TEXT,
                monthly_income REAL,
                monthly_installments REAL,
                monthly_saving REAL,
                occupation_sector_name TEXT,
                occupation_type INTEGER,
                otp_verified INTEGER,
                ph_number TEXT,
                photo TEXT,
                prospect_lead_id INTEGER,
                title TEXT,
                total_dependents INTEGER,
                upfront_payment_paid INTEGER,
                whatsapp_number TEXT,
                working_details TEXT,
                created TEXT,
                updated TEXT,
                sortingTimestamp TEXT,
                requried_cerdit_analysis INTEGER,
                employer_address TEXT,
                employer_business_name TEXT,
                employer_city INTEGER,
                employer_employer_email TEXT,
                employer_employer_sector INTEGER,
                employer_id INTEGER,
                employer_ph_number TEXT,
                employer_whatsapp_number TEXT,
                city_cc_code INTEGER,
                city_city_name TEXT,
                city_city_slug TEXT,
                city_geom TEXT,
                city_id INTEGER,
                city_status INTEGER,
                assigned_to_sale_agent TEXT,
                product_product_id INTEGER,
                product_product_mode TEXT,
                product_product_name TEXT
            )
        """)

        // Columns are mapped by position, so the SELECT list must keep the same order as the
        // INSERT list. Copying id keeps each lead's key, so rows that refer to a lead by id still
        // match it.
        db.execSQL("""
            INSERT INTO leads_table_new (
                id, alt_number, alt_number_name, alt_number_relation, city_name, currency, customer_address, customer_locality,
                date_of_birth, email, employed_since, employee_type, first_name, full_name, full_phones, gender, high_risk,
                highest_education, is_alt_number_verified, is_email_verified, is_ph_number_verified, is_whatsapp_number_verified,
                kyc_completed, last_name, marital_status, middle_name, monthly_income, monthly_installments, monthly_saving,
                occupation_sector_name, occupation_type, otp_verified, ph_number, photo, prospect_lead_id, title, total_dependents,
                upfront_payment_paid, whatsapp_number, working_details, created, updated, sortingTimestamp, requried_cerdit_analysis,
                employer_address, employer_business_name, employer_city, employer_employer_email, employer_employer_sector, employer_id,
                employer_ph_number, employer_whatsapp_number, city_cc_code, city_city_name, city_city_slug, city_geom, city_id, city_status,
                assigned_to_sale_agent, product_product_id, product_product_mode, product_product_name
            )
            SELECT id, alt_number, alt_number_name, alt_number_relation, city_name, currency, customer_address, customer_locality,
                date_of_birth, email, employed_since, employee_type, first_name, full_name, full_phones, gender, high_risk,
                highest_education, is_alt_number_verified, is_email_verified, is_ph_number_verified, is_whatsapp_number_verified,
                kyc_completed, last_name, marital_status, middle_name, monthly_income, monthly_installments, monthly_saving,
                occupation_sector_name, occupation_type, otp_verified, ph_number, photo, prospect_lead_id, title, total_dependents,
                upfront_payment_paid, whatsapp_number, working_details, created, updated, sortingTimestamp, requried_cerdit_analysis,
                employer_address, employer_business_name, employer_city, employer_employer_email, employer_employer_sector, employer_id,
                employer_ph_number, employer_whatsapp_number, city_cc_code, city_city_name, city_city_slug, city_geom, city_id, city_status,
              assigned_to_sale_agent, product_product_id, product_product_mode, product_product_name
            FROM leads_table
        """)

        // The drop must come after the copy; dropping first would lose every lead.
        db.execSQL("DROP TABLE leads_table")

        // The rename gives the rebuilt table the name that the entity and kyc_table's foreign key
        // use.
        db.execSQL("ALTER TABLE leads_table_new RENAME TO leads_table")
    }
}
