/*
 * Contract for fetching the top dialed contacts for an IMEI, wrapped as a Resources success or
 * error.
 */
package com.mivatia.pos.data.audit

import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.audit.TopMobileNumberModel
import com.mivatia.pos.models.common.DefaultErrorModel

interface ContactRepository {
   suspend fun getAvailableContacts(imei: String):Resources<TopMobileNumberModel,DefaultErrorModel>
}
