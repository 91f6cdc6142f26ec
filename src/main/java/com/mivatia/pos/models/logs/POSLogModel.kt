package com.mivatia.pos.models.logs

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of pos_logs. timeStamp is epoch milliseconds, which clearOldLogs compares against.
 */
@Entity(tableName = "pos_logs")
data class POSLogModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "timestamp")
    val timeStamp: Long,
    val message: String,
    val longDescription: String?,
    val level: String
)
