/*
 * Declares the Retrofit calls for prospect leads, cash-sale leads, employers and occupations. Each
 * call takes the caller's Authorization header value first and returns a raw Response, so callers
 * check the status and body themselves. Paths are relative, so Retrofit resolves them against the
 * base URL of whatever Retrofit instance creates this interface. Lead data goes as form fields
 * built from a map, employer and occupation data as named form fields, and the photo as a
 * multipart part.
 */
package com.mivatia.pos.data.lead

import com.mivatia.pos.models.lead.AddNewEmployerResponse
import com.mivatia.pos.models.lead.AllEmployerResponse
import com.mivatia.pos.models.lead.AllOccupationsResponse
import com.mivatia.pos.models.lead.CreateLeadResponse
import com.mivatia.pos.models.lead.RemoteLeadsResponse
import com.mivatia.pos.models.lead.RemoteOccupationModel
import com.mivatia.pos.models.lead.RemoteSingleLeadResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API for prospect leads, employers and occupations.
 */
interface LeadApiInterface {

    /**
     * Fetches one page of leads, with s defaulting to 15 per page and recents and includeCashSale
     * defaulting to true. When search is null, Retrofit leaves it out of the URL instead of
     * sending it empty.
     */
    @GET(GET_RECENT_LEAD_ENDPOINT)
    suspend fun getRecentLeads(
        @Header("Authorization") token: String,
        @Query("page") page: Int,
        @Query("s") size: Int = 15,
        @Query("recents") recents: Boolean = true,
        @Query("search") search: String? = null,
        @Query("includeCashSale") includeCashSale: Boolean = true,
    ): Response<RemoteLeadsResponse>

    @GET(GET_PROSPECT_LEAD)
    suspend fun getProspectLeadById(
        @Header("Authorization") token: String,
        @Path("id") leadId: Int,
    ): Response<RemoteSingleLeadResponse>


    @GET(GET_ALL_EMPLOYERS)
    suspend fun getAllEmployers(
        @Header("Authorization") token: String,
        @Query("search") search: String? = null
    ): Response<AllEmployerResponse>

    /**
     * Uses the same path as fetching a single lead, but with PATCH. prospectId fills the {id} path
     * segment, while leadId is sent separately as a multipart part named id. The custom_timeout
     * header is sent as "true" unless the caller overrides it.
     */
    @Multipart
    @PATCH(UPLOAD_PROSPECT_LEAD_IMAGE)
    suspend fun uploadLeadImage(
        @Header("Authorization") token: String,
        @Part photo: MultipartBody.Part,
        @Path("id") prospectId: Int,
        @Part("id") leadId: RequestBody,
        @Header("custom_timeout") timeout: String = "true",
    ): Response<ResponseBody>


    @JvmSuppressWildcards
    @POST(CREATE_PROSPECT_LEAD)
    @FormUrlEncoded
    suspend fun createProspectLead(
        @Header("Authorization") token: String,
        @FieldMap leadModel: Map<String, Any?>
    ): Response<CreateLeadResponse>

    @JvmSuppressWildcards
    @POST(CREATE_PROSPECT_LEAD_CASH_SALE)
    @FormUrlEncoded
    suspend fun createProspectLeadCashSale(
        @Header("Authorization") token: String,
        @FieldMap leadModel: Map<String, Any?>
    ): Response<CreateLeadResponse>

    @JvmSuppressWildcards
    @PUT(EDIT_PROSPECT_LEAD)
    @FormUrlEncoded
    suspend fun editProspectLead(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @FieldMap leadModel: Map<String, Any?>
    ): Response<CreateLeadResponse>

    /**
     * Unlike the ordinary edit path, this cash-lead path ends with a slash after the id.
     */
    @JvmSuppressWildcards
    @PUT(EDIT_PROSPECT_LEAD_CASH_SALE)
    @FormUrlEncoded
    suspend fun editProspectLeadCashSale(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @FieldMap leadModel: Map<String, Any?>
    ): Response<CreateLeadResponse>


    @POST(ADD_NEW_EMPLOYER)
    @FormUrlEncoded
    suspend fun addNewEmployer(
        @Header("Authorization") token: String,
        @Field("business_name") businessName: String,
        @Field("email") email: String,
        @Field("employer_sector") employerSector: Int?,
        @Field("whatsapp_number") whatsappNumber: String,
        @Field("ph_number") phNumber: String,
        @Field("address") address: String,
        @Field("city") city: Int?,
    ): Response<AddNewEmployerResponse>


    @GET(GET_ALL_OCCUPATIONS)
    suspend fun getAllOccupations(
        @Header("Authorization") token: String,
        @Query("search") search: String? = null
    ): Response<AllOccupationsResponse>


    /**
     * The occupation name goes in the text field and the sector id in selected_text; a null sector
     * is left out of the form.
     */
    @POST(ADD_OCCUPATION)
    @FormUrlEncoded
    suspend fun addOccupation(
        @Header("Authorization") token: String,
        @Field("text") occupationName: String,
        @Field("selected_text") empSector: Int?,
    ): Response<RemoteOccupationModel>


    /**
     * Leads, employers and occupations each use one path for both listing and creating, told apart
     * only by HTTP method. v3/prospect_lead/{id} serves GET, PUT and PATCH.
     */
    companion object {
        private const val GET_RECENT_LEAD_ENDPOINT = "v3/prospect_lead/"
        private const val GET_PROSPECT_LEAD = "v3/prospect_lead/{id}"

        private const val CREATE_PROSPECT_LEAD = "v3/prospect_lead/"
        private const val CREATE_PROSPECT_LEAD_CASH_SALE = "v3/prospect_cash_lead/"
        private const val EDIT_PROSPECT_LEAD = "v3/prospect_lead/{id}"
        private const val EDIT_PROSPECT_LEAD_CASH_SALE = "v3/prospect_cash_lead/{id}/"
        private const val GET_ALL_EMPLOYERS = "v3/employer/"
        private const val ADD_NEW_EMPLOYER = "v3/employer/"
        private const val GET_ALL_OCCUPATIONS = "v3/occupation/"
        private const val ADD_OCCUPATION = "v3/occupation/"
        private const val UPLOAD_PROSPECT_LEAD_IMAGE = "v3/prospect_lead/{id}"
    }

}
