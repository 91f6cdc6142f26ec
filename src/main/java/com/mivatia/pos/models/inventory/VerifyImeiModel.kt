package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The stock device found for an IMEI. It is also a navigation argument, hence Serializable; id is
 * the inventory id the order is placed against.
 */
@Serializable
data class VerifyImeiModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("imei1")
    val imei1: String?,
    @SerializedName("imei2")
    val imei2: String?,
    @SerializedName("serial")
    val serial: String?,
    @SerializedName("model_name")
    val deviceModel: String
)
