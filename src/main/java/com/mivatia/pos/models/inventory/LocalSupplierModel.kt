package com.mivatia.pos.models.inventory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached row of the suppliers table. supplierId is the server's supplier key, id the local one.
 */
@Entity(tableName = "suppliers")
data class LocalSupplierModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "full_name")
    val fullName: String?,
    @ColumnInfo(name = "supplier_id")
    val supplierId: String?,
    val username: String?
)
