/*
 * Room data-access object for the local_pre_kyc_detail table, with insert, update, delete, lookups
 * by document id or prospect id, and a full clear.
 */
package com.mivatia.pos.data.kyc

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.mivatia.pos.models.lead.LocalPreKycDetail

@Dao
interface EKycDao {

    /**
     * Returns the new row id. Under Room's default conflict strategy, an insert that reuses an
     * existing primary key aborts with an exception.
     */
    @Insert
    suspend fun insertEKycDocument(localPreKycDetail: LocalPreKycDetail): Long


    @Update
    suspend fun updateEKycDocument(localPreKycDetail: LocalPreKycDetail)

    @Delete
    suspend fun deleteEKycDocument(localPreKycDetail: LocalPreKycDetail)

    @Query("SELECT * FROM local_pre_kyc_detail")
    suspend fun getAllEKycDocuments(): List<LocalPreKycDetail>

    @Query("SELECT * FROM local_pre_kyc_detail WHERE ekycDocumentId = :ekycDocumentId")
    suspend fun getEKycDocumentById(ekycDocumentId: Int): LocalPreKycDetail

    @Query("SELECT * FROM local_pre_kyc_detail WHERE prospectId = :prospectId")
    suspend fun getEKycDocumentsByProspectId(prospectId: Int): List<LocalPreKycDetail>

    @Query("DELETE FROM local_pre_kyc_detail")
    suspend fun clearAll()
}
