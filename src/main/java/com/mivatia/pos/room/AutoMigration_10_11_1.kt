/*
 * Empty auto-migration spec that the database passes to its 10 to 11 auto-migration.
 */
package com.mivatia.pos.room

import androidx.room.migration.AutoMigrationSpec

class AutoMigration_10_11_1 : AutoMigrationSpec
