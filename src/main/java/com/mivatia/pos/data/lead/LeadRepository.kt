/*
 * Defines the contract between lead screens and the data layer. Single-result operations return
 * Resources, which pair a success value with a DefaultErrorModel error. The lead list comes as a
 * Flow of PagingData over locally stored LocalLeadModel rows. Employers and occupations each have
 * a remote fetch, a local-only read, and a query lookup whose forceRemoteResults flag defaults to
 * false.
 */
package com.mivatia.pos.data.lead

import androidx.paging.PagingData
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.lead.AddNewEmployerResponse
import com.mivatia.pos.models.lead.AllEmployerResponse
import com.mivatia.pos.models.lead.AllOccupationsResponse
import com.mivatia.pos.models.lead.CreateLeadResponse
import com.mivatia.pos.models.lead.Employer
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.lead.Occupation
import com.mivatia.pos.models.lead.RemoteLeadsResponse
import com.mivatia.pos.models.lead.RemoteOccupationModel
import java.io.File
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

interface LeadRepository {

    /**
     * This is not a suspend function because it only builds the flow. The default empty query is
     * the value LeadsDao.pagingSource treats as matching every lead.
     */
    fun getRecentLeads(query: String = "",refresh:Boolean): Flow<PagingData<LocalLeadModel>>
    /**
     * The success value is nullable, so a successful result can still carry no lead.
     */
    suspend fun getProspectLeadById(leadId: Int,refresh:Boolean): Resources<LocalLeadModel?, DefaultErrorModel>

    suspend fun getAllEmployers(search : String? = null): Resources<AllEmployerResponse, DefaultErrorModel>
    suspend fun getLocalAllEmployers(): List<Employer>
    suspend fun getEmployers(query: String, forceRemoteResults: Boolean = false): List<Employer>

    suspend fun getAllOccupations(search : String? = null): Resources<AllOccupationsResponse, DefaultErrorModel>
    suspend fun getLocalAllOccupations(): List<Occupation>
    suspend fun getOccupation(query: String, forceRemoteResults: Boolean = false): List<Occupation>

    suspend fun searchLeads(query: String):Flow<List<LocalLeadModel>>

    /**
     * The out projection lets an implementation return a Resources typed with any ResponseBody
     * subtype.
     */
    suspend fun uploadLeadImage(
        photo: File,
        leadId: Int
    ): Resources<out ResponseBody, DefaultErrorModel>

    suspend fun createProspectLead(leadModel: LeadModel,oldModel: LeadModel?): Resources<CreateLeadResponse, DefaultErrorModel>
    suspend fun createProspectLeadCashSale(leadModel: LeadModel,oldModel: LeadModel?): Resources<CreateLeadResponse, DefaultErrorModel>


    /**
     * Sector and city are non-null here, although the matching API fields accept null.
     */
    suspend fun addNewEmployer(
        businessName: String,
        email: String,
        employerSector: Int,
        whatsappNumber: String,
        phNumber: String,
        address: String,
        city: Int
    ): Resources<AddNewEmployerResponse, DefaultErrorModel>

    suspend fun addOccupation(
        occupation: String,
        empSector: Int,
    ): Resources<RemoteOccupationModel, DefaultErrorModel>

    suspend fun saveLead(remoteLead: RemoteLeadsResponse.RemoteLeadModel):LocalLeadModel?

}
