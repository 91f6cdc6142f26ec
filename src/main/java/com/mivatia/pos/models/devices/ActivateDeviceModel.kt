/*
 * Wraps a device activation reply: status, status_code and message at the top, and a nested data
 * object. Every field defaults to null.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class ActivateDeviceModel(
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("status_code") val statusCode: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: Data? = null
) {
    /**
     * Holds the inner message under data, kept apart from the outer message.
     */
    data class Data(
        @SerializedName("message") val message: String? = null
    )
}
