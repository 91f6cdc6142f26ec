/*
 * Gson maps the device details from that enroll reply. Serial, imei2 and device model are typed
 * Any, so callers must check the runtime type Gson produced.
 */
package com.mivatia.pos.models.cashsale

import com.google.gson.annotations.SerializedName

data class EnrollResponseModelCashSale(
    @SerializedName("serial") val serial: Any? = null,
    @SerializedName("imei") val imei: String? = null,
    @SerializedName("imei2") val imei2: Any? = null,
    @SerializedName("device_model") val deviceModel: Any? = null,
    @SerializedName("sale_order") val saleOrder: Int? = null
)
