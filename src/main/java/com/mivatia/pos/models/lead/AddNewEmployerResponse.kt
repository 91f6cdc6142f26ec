package com.mivatia.pos.models.lead

import com.google.gson.annotations.SerializedName

/**
 * data is the employer as the server stored it, with its new id.
 */
data class AddNewEmployerResponse(
    @SerializedName("data")
    val data: RemoteEmployerModel
)
