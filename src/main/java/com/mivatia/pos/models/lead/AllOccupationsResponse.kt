/*
 * Wraps the full list of occupations returned in data, declared non-null.
 */
package com.mivatia.pos.models.lead

import com.google.gson.annotations.SerializedName

data class AllOccupationsResponse(
    @SerializedName("data")
    val data: List<RemoteOccupationModel>
)
