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
     * The query is matched with LIKE, so callers must add % wildcards for partial matches. LIMIT
     * 10 caps the whole paging source at ten rows.
     */
    @Query(
        "SELECT * FROM lead_local "+
                "WHERE (customer_name LIKE :query) LIMIT 10"
    )
    fun pagingSource(query: String): PagingSource<Int, LocalLeadModel>

    /**
     * This is not suspend, so it blocks and must run off the main thread.
     */
    @Query("SELECT COUNT(*) FROM lead_local")
    fun getLeadsCount( ): Int


    @Query("DELETE FROM lead_local")
    suspend fun clearAll()

    @Query("SELECT * FROM lead_local WHERE lead_id = :leadId LIMIT 1")
    suspend fun getLeadById(leadId: Int): LocalLeadModel?

    @Query("SELECT * FROM lead_local WHERE ph_id = :leadId LIMIT 1")
    suspend fun getLeadByProspectId(leadId: Int): LocalLeadModel?

    @Query("SELECT * FROM lead_local WHERE customer_name LIKE :leadName")
    suspend fun getLeadByName(leadName: String): List<LocalLeadModel>?
}
