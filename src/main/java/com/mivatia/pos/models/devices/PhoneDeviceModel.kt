/*
 * Describes a phone's specifications for Gson; every field is nullable, so missing JSON keys leave
 * nulls.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

/**
 * storage and expandable_storage are Any?, so Gson keeps the raw JSON shape: a number arrives as a
 * Double, a string as a String.
 */
data class PhoneDeviceModel(
    @SerializedName("display") val display: String?,
    @SerializedName("processor") val processor: String?,
    @SerializedName("android") val android: String?,
    @SerializedName("battery") val battery: Long?,
    @SerializedName("ram") val ram: Long?,
    @SerializedName("storage") val storage: Any?,
    @SerializedName("expandable_storage") val expandableStorage: Any?,
    @SerializedName("front_camera") val frontCamera: String?,
    @SerializedName("rear_camera") val rearCamera: String?,
    @SerializedName("enabled_4g") val enabled4g: Boolean?,
    @SerializedName("enabled_5g") val enabled5g: Boolean?
)
