/*
 * Wraps a cash-sale device list reply, where every field is nullable and defaults to null, so
 * readers must check each one.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class DeviceListResponseCashSale(
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("status_code") val statusCode: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: List<DeviceDataCashSale>? = null
)
