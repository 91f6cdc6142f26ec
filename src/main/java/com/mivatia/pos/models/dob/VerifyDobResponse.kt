/*
 * Gson fills this reply to the verify call: a RemoteLeadModel under "data", plus the message,
 * status flag and numeric status code.
 */
package com.mivatia.pos.models.dob

import com.mivatia.pos.models.lead.RemoteLeadsResponse
import com.google.gson.annotations.SerializedName

data class VerifyDobResponse(

    @SerializedName("data") val data: RemoteLeadsResponse.RemoteLeadModel,
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Boolean,
    @SerializedName("status_code") val statusCode: Int
)
