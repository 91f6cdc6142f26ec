package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

/**
 * One specification of a model code; its id goes into AddStockRequest.specificationId.
 */
data class DeviceSpecificationModel(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("model_name")
    val modelName: String?
)
