/*
 * Holds one device record parsed by Gson, where each SerializedName maps a snake_case JSON key
 * onto its camelCase property.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Only specPhoto is nullable; typed as Any?, it takes whatever generic structure Gson builds from
 * that key.
 */
data class Device(
    val id: Long,
    @SerializedName("device_type")
    val deviceType: String,
    val oem: Oem,
    @SerializedName("model_name")
    val modelName: String,
    @SerializedName("device_slug")
    val deviceSlug: String,
    @SerializedName("about_device")
    val aboutDevice: String,
    @SerializedName("device_summary")
    val deviceSummary: String,
    @SerializedName("phone_informations")
    val phoneInformations: PhoneInformations,
    val photo: String,
    @SerializedName("spec_photo")
    val specPhoto: Any?,
    val status: Boolean
)
