/*
 * Only two levels exist, INFO and ERROR.
 */
package com.mivatia.pos.models.logs

/**
 * Stored by name in POSLogModel.level.
 */
enum class POSLogLevel {
    INFO, ERROR
}
