/*
 * Reads the results list of sectors, each a numeric id with an optional text label.
 */
package com.mivatia.pos.models.lead

import com.google.gson.annotations.SerializedName

data class BusinessSectorResponse(
    @SerializedName("results")
    val results: List<Result>
) {
    data class Result(
        @SerializedName("id")
        val id: Int,
        @SerializedName("text")
        val text: String?
    )
}
