/*
 * Gson target for a single-lead reply: the status fields may be null, and data maps to
 * RemoteLeadsResponse's lead model.
 */
package com.mivatia.pos.models.lead

import com.google.gson.annotations.SerializedName

data class RemoteSingleLeadResponse(
    @SerializedName("status")
    val status: Boolean?,
    @SerializedName("status_code")
    val statusCode: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val leadsData: RemoteLeadsResponse.RemoteLeadModel
)
