package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

/**
 * serial and imei2 bind by property name, so renaming them changes their JSON keys.
 */
data class EnrollDevice(
    @SerializedName("order_id")
    val orderId:String,
    @SerializedName("prospect_id")
    val leadId:Int,
    @SerializedName("device_model")
    val model:String?,
    @SerializedName("enrollment_code")
    val enrollmentCode:String?,
    val serial:String?,
    @SerializedName("imei")
    val imei1:String?,
    val imei2:String?
)
