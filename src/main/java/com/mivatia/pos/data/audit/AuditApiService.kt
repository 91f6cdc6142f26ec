/*
 * Declares the Retrofit GET for top dialed contacts, sending the agent token as the Authorization
 * header and the IMEI as a query parameter.
 */
package com.mivatia.pos.data.audit

import com.mivatia.pos.models.audit.TopMobileNumberModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface AuditApiService {
    suspend fun getAuditList()
    @GET(TOP_FIVE_CONTACT)
    suspend fun getTopFiveContacts(
        @Header ("Authorization") token:String,
        @Query("imei") imei:String

    ): Response<TopMobileNumberModel>
    companion object {
        /*Top 5 Contact Number */
        const val TOP_FIVE_CONTACT = "v3/extract_top_dialed_contact/"
    }
}
