package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

/**
 * imeis lists the devices the server handled.
 */
data class AddStockResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("imeis")
    val imeis: List<String>?
)
