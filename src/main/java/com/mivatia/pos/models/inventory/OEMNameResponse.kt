/*
 * Wraps the data list of model-code entries; the list is null when the reply omits data.
 */
package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

data class OEMNameResponse(
    @SerializedName("data")
    val data: List<OEMNameResponseModel>?
)
