/*
 * One device model entry with its id, model code, device type and a nested GroupDevice record.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

data class DeviceModelData(
    val id: Long,
    val group: GroupDevice,
    @SerializedName("model_code")
    val modelCode: String,
    @SerializedName("device_type")
    val deviceType: String
)
