/*
 * Wraps the full list of employers returned in data, declared non-null.
 */
package com.mivatia.pos.models.lead

import com.google.gson.annotations.SerializedName

data class AllEmployerResponse(
    @SerializedName("data")
    val data: List<RemoteEmployerModel>
)
