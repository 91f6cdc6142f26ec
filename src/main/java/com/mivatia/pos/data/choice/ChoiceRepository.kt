/*
 * Declares the contract for business sector and choice list data. Its two fetch methods return a
 * Resources value that pairs the response type with DefaultErrorModel. The query methods return
 * plain lists of local models.
 */
package com.mivatia.pos.data.choice

import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.dropdown.DropDownCategory
import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.models.dropdown.DropDownListResponse
import com.mivatia.pos.models.lead.BusinessSectorResponse
import com.mivatia.pos.models.lead.LocalBusinessSector

interface ChoiceRepository {
    suspend fun getBusinessSector(search: String? = null): Resources<BusinessSectorResponse, DefaultErrorModel>
    suspend fun getChoices(
        ccCode: String,
        hardRefresh: Boolean
    ): Resources<DropDownListResponse, DefaultErrorModel>

    /**
     * This returns a bare list of LocalBusinessSector, so no error model is carried back to the
     * caller.
     */
    suspend fun queryBusinessSectors(
        query: String,
        forceRemote: Boolean = false
    ): List<LocalBusinessSector>

    suspend fun getChoiceListWithKey(key: DropDownCategory): List<DropDownList.DropDownItem>
}
