/*
 * The id is nullable at both levels, so a caller gets it only when both data and id are present.
 */
package com.mivatia.pos.models.lead

import com.google.gson.annotations.SerializedName

/**
 * data carries the id of the lead the server created or edited.
 */
data class CreateLeadResponse(
    @SerializedName("data")
    val data: Data?
) {
    data class Data(
        @SerializedName("id")
        val id: Int?
    )
}
