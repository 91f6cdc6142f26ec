/*
 * Models the device-release reply: a message, a success flag and an integer status_code.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class ReleaseDeviceResponse(
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Boolean,
    @SerializedName("status_code") val statusCode: Int
)
