/*
 * Holds a parsed SIM details reply: a status flag, a code, a message and a list of SIM records,
 * each null if its JSON key is missing.
 */
package com.mivatia.pos.models.sim

import com.google.gson.annotations.SerializedName

data class SIMDetailsResponse(

    @SerializedName("status")
    val status: Boolean? = null,

    @SerializedName("status_code")
    val statusCode: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("data")
    val data: List<SIMDetailsModel>? = null
)
