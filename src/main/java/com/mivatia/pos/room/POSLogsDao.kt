/*
 * DAO for the separate logs database: the inserts and the old-log deletion block the caller, while
 * the reads and the full clear suspend.
 */
package com.mivatia.pos.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.mivatia.pos.models.logs.POSLogModel

import java.util.concurrent.TimeUnit

@Dao
interface POSLogsDao {
    @Insert
    fun insertLogs(log: POSLogModel)

    @Insert
    fun insertAllLogs(logs: List<POSLogModel>)

    @Query("SELECT * FROM pos_logs")
    suspend fun getAllLogs(): List<POSLogModel>

    @Query("DELETE FROM pos_logs")
    suspend fun clearAllLogs()

    /**
     * The default cutoff is evaluated on each call as now minus 86,400,000 ms, so rows more than a
     * day old are deleted.
     */
    @Query("DELETE FROM pos_logs WHERE timestamp < :timeStamp")
    fun clearOldLogs(
        timeStamp: Long = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
    )
}
