/*
 * Gives Room access to leads_table. Inserts replace any row with the same primary key,
 * pagingSource feeds the paged lead list, and the lookups read one lead by local id or by
 * prospect_lead_id, or several leads by name.
 */
package com.mivatia.pos.data.lead

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivatia.pos.models.lead.LocalLeadModel

@Dao
interface LeadsDao {

    // Insert a single lead
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLeadById(lead: LocalLeadModel): Long

    // Insert a list of leads
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(leads: List<LocalLeadModel>)

    /**
     * An empty query matches every lead; otherwise the query is wrapped in % and matched against
     * each name column. Most recently updated first.
     */
    @Query(
        "SELECT * FROM leads_table WHERE :query IS NULL OR :query = '' OR first_name LIKE '%' || :query || '%' " +
                "OR last_name LIKE '%' || :query || '%' OR middle_name LIKE '%' || :query || '%' " +
                "OR full_name LIKE '%' || :query || '%' ORDER BY updated DESC"
    )
    fun pagingSource(query: String): PagingSource<Int, LocalLeadModel>

    /**
     * This is not a suspend function, so Room rejects a call on the main thread unless the
     * database allows main-thread queries.
     */
    @Query("SELECT COUNT(id) FROM leads_table")
    fun getLeadsCount( ): Int


    @Query("DELETE FROM leads_table")
    suspend fun clearAll()

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM leads_table WHERE id = :leadId")
    suspend fun getLeadById(leadId: Int): LocalLeadModel?

    @Query("SELECT * FROM leads_table WHERE prospect_lead_id = :leadId")
    suspend fun getLeadByProspectId(leadId: Int): LocalLeadModel?

    @Query(
        "SELECT * FROM leads_table WHERE first_name LIKE :leadName OR last_name LIKE :leadName " +
                "OR middle_name LIKE :leadName OR full_name LIKE :leadName"
    )
    /**
     * leadName is compared with LIKE exactly as given, so without % wildcards it matches only
     * whole names, ignoring case for ASCII letters.
     */
    suspend fun getLeadByName(leadName: String): List<LocalLeadModel>
}
