/*
 * Top-level device reply wrapping a status, code and message, plus a DevicesData page that may be
 * null.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class DevicesResponse(
    val status: Boolean,
    @SerializedName("status_code") val statusCode: Int,
    val message: String,
    val data: DevicesData? = null
)
