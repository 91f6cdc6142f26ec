/*
 * Writes log and error entries into a local Room logs database, but only when the debug logs
 * preference is enabled. initialise must run first: until then the database, dao and preference
 * helper stay null, so addLog and addError silently do nothing.
 */
package com.mivatia.pos.utils

import android.content.Context
import com.mivatia.pos.models.logs.POSLogLevel
import com.mivatia.pos.models.logs.POSLogModel
import com.mivatia.pos.room.POSLogsDao
import com.mivatia.pos.room.POSLogsDatabase
import com.mivatia.pos.shared.SharedPrefHelper

/**
 * POSLogger -  Helper to save logs and errors to local POS db
 */
object POSLogger {
    private var logsDatabase: POSLogsDatabase? = null
    private var logsDao: POSLogsDao? = null
    private var sharedPrefHelper: SharedPrefHelper? = null

    fun initialise(context: Context) {
        logsDatabase = POSLogsDatabase.createInstance(context)
        logsDao = logsDatabase?.logsDao()
        sharedPrefHelper = SharedPrefHelper(context)
        // Old entries are cleared on each initialise, so this also runs per call.
        logsDao?.clearOldLogs()
    }

    fun addLog(
        message: String,
        longDescription: String? = null,
        level: POSLogLevel = POSLogLevel.INFO
    ) {
        if (sharedPrefHelper?.debugLogsEnabled == true) {
            logsDao?.insertLogs(
                POSLogModel(
                    timeStamp = System.currentTimeMillis(),
                    message = message,
                    longDescription = longDescription,
                    level = level.name
                )
            )
        }
    }

    fun addError(
        exception: Exception, message: String? = null, level: POSLogLevel = POSLogLevel.ERROR
    ) {
        // The stored message prefers the exception's localized message, then the passed message,
        // then "Unknown Error"; the full exception text goes into the long description.
        if (sharedPrefHelper?.debugLogsEnabled == true) {
            logsDao?.insertLogs(
                POSLogModel(
                    timeStamp = System.currentTimeMillis(),
                    message = exception.localizedMessage ?: message ?: "Unknown Error",
                    longDescription = exception.toString(),
                    level = level.name
                )
            )
        }
    }
}
