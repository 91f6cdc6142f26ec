/*
 * Response wrapper with status, status code and message, whose data list Gson parses into
 * DeviceModelData entries.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

data class DeviceModel(
    val status: Boolean,
    @SerializedName("status_code")
    val statusCode: Long,
    val message: String,
    val data: List<DeviceModelData>
)
