package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

/**
 * imeis lists the devices the server handled.
 */
data class AccecptStockTransferResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("imeis")
    val imeis: List<String>?
)
