/*
 * Declares two Retrofit GET endpoints: the business sector list, which can be narrowed by a search
 * term, and choice lists selected by a cc_code value.
 */
package com.mivatia.pos.data.choice

import com.mivatia.pos.models.dropdown.DropDownListResponse
import com.mivatia.pos.models.lead.BusinessSectorResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ChoiceApiInterface {
    /**
     * Retrofit leaves the search parameter out of the URL when it is null, and the raw Response
     * carries status codes back to the caller.
     */
    @GET(GET_BUSINESS_SECTOR)
    suspend fun getBusinessSector(
        @Header("Authorization") token: String,
        @Query("search") search: String? = null,
    ): Response<BusinessSectorResponse>

    @GET(GET_CHOICES)
    suspend fun getChoices(
        @Header("Authorization") token: String,
        @Query("cc_code") ccCode: String
    ): Response<DropDownListResponse>

    companion object {
        const val GET_BUSINESS_SECTOR = "v3/business-sector/"
        const val GET_CHOICES = "v3/choice_list/"
    }
}
