/*
 * Room DAO over the cached suppliers table, with bulk REPLACE insert, full clear, lookup by id and
 * a name search.
 */
package com.mivatia.pos.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivatia.pos.models.inventory.LocalSupplierModel

@Dao
interface InventoryDao {

    @Query("SELECT * FROM suppliers")
    suspend fun getAllSuppliers(): List<LocalSupplierModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuppliers(suppliers: List<LocalSupplierModel>)

    @Query("DELETE FROM suppliers")
    suspend fun clearAllSuppliers()

    @Query("SELECT * FROM suppliers WHERE id == :id")
    suspend fun getSupplierById(id: Int): LocalSupplierModel

    /**
     * The pattern is matched as given, so callers add wildcards: "%ann%" matches any full_name
     * containing ann.
     */
    @Query("SELECT * FROM suppliers WHERE full_name LIKE :query")
    suspend fun getSupplier(query: String): List<LocalSupplierModel>
}
