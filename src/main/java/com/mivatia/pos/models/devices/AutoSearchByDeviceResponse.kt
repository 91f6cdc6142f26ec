/*
 * Maps a device search reply: its data object becomes an ImeiSearchModel, next to message, status
 * and status_code.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively, so a missing key can still leave these non-null properties null.
 */
data class AutoSearchByDeviceResponse (@SerializedName("data") val imeiSearchModel: com.mivatia.pos.models.devices.ImeiSearchModel,
                                       @SerializedName("message") val message: String,
                                       @SerializedName("status") val status: Boolean,
                                       @SerializedName("status_code") val statusCode: Int)
