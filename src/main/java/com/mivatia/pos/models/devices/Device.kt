/*
 * Describes one device entry decoded from JSON: type, OEM and model slugs, summary and about text,
 * photo references, and a nested PhoneDeviceModel.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

/**
 * specPhoto is typed Any? so Gson accepts whatever JSON value appears there, including null, while
 * every other property is declared non-null.
 */
data class Device(
    val id: Int,
    @SerializedName("device_type")
    val deviceType: String,
    @SerializedName("oem_slug")
    val oemSlug: String,
    @SerializedName("model_name")
    val modelName: String,
    @SerializedName("device_slug")
    val deviceSlug: String,
    @SerializedName("device_summary")
    val deviceSummary: String,
    @SerializedName("about_device")
    val aboutDevice: String,
    val photo: String,
    @SerializedName("spec_photo")
    val specPhoto: Any?,
    @SerializedName("phonedevicemodel")
    val phoneDeviceModel: PhoneDeviceModel
)
