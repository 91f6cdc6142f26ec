/*
 * Checks the Room database exactly as AppModule builds it. A fresh install must open at schema
 * version 17 and read back a stored lead. A file rolled back to version 14 by dropping columns
 * must upgrade to 17 and keep its rows. Room must be closed before the raw SQLiteDatabase handle
 * edits the file, and reopened afterwards so that the migrations run.
 */
package com.mivatia.pos.data

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.mivatia.pos.hilt.AppModule
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.room.MyRoomDataBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's database, built as AppModule builds it. */
fun appDatabase(context: Context): MyRoomDataBase = AppModule.provideMyRoomDataBase(context)

/**
 * Replacing the manifest's application class with a plain Application means the app's own
 * Application subclass is never created for these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyRoomDataBaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun freshInstallOpensAtVersion17() = runBlocking {
        val db = appDatabase(context)
        // The first DAO call makes Room create and open the file, so the version check below sees
        // a real database.
        db.leadsDao.insertLeadById(LocalLeadModel(id = 7, firstName = "Esi", latestUniqueUpdatedAt = 1))
        assertEquals(17, db.openHelper.writableDatabase.version)
        assertEquals("Esi", db.leadsDao.getLeadById(7)?.firstName)
        db.close()
    }

    /** A version-14 file (v17 without the columns that auto-migrations 14→15→16→17 add) upgrades and keeps its rows. */
    @Test
    fun upgradeFrom14KeepsRows() = runBlocking {
        // Builds a version-17 file with one lead, then closes Room so the raw handle below is the
        // only connection to the file.
        appDatabase(context).apply { leadsDao.insertLeadById(LocalLeadModel(id = 7, firstName = "Esi", latestUniqueUpdatedAt = 1)) }.close()
        SQLiteDatabase.openDatabase(context.getDatabasePath("POS_DATABASE").path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            // Each string is spliced between backticks, so "leads_table` DROP COLUMN `lead_type"
            // becomes ALTER TABLE `leads_table` DROP COLUMN `lead_type`.
            listOf("leads_table` DROP COLUMN `lead_type", "orders_table` DROP COLUMN `prospect_lead_type", "orders_table` DROP COLUMN `mode",
                "orders_table` DROP COLUMN `cash_sale_cash-price", "orders_table` DROP COLUMN `cash_sale_cr_prefix").forEach { execSQL("ALTER TABLE `$it`") }
            // Writes user_version 14, so the next Room open runs the migrations from 14 upwards.
            version = 14
        }.close()

        val db = appDatabase(context)
        // This read is the first call after reopening, so it also triggers the upgrade.
        val lead = db.leadsDao.getLeadById(7)
        assertEquals("Esi", lead?.firstName)
        // The re-added column has no value for the old row, so it reads back as null.
        assertNull(lead?.leadType)
        assertEquals(17, db.openHelper.writableDatabase.version)
        db.close()
    }
}
