/*
 * One-table Room database for POS logs, kept in its own file apart from the main database.
 */
package com.mivatia.pos.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.mivatia.pos.models.logs.POSLogModel

@Database(entities = [POSLogModel::class], version = 1, exportSchema = true)
abstract class POSLogsDatabase : RoomDatabase() {

    abstract fun logsDao(): POSLogsDao

    companion object {
        /**
         * Each call builds a fresh instance; allowMainThreadQueries stops Room from throwing when
         * the blocking log DAO methods run on the main thread.
         */
        fun createInstance(context: Context): POSLogsDatabase {
            return Room.databaseBuilder(
                context,
                POSLogsDatabase::class.java,
                "POS_LOGS_DATABASE"
            ).allowMainThreadQueries().build()
        }
    }
}
