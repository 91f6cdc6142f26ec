/*
 * Gson model of a phone's hardware specification, mapping snake_case JSON keys to camelCase
 * properties.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Numeric specs are Long with no unit stated here; display, processor and cameras are free text.
 */
data class PhoneDeviceModel(
    val display: String,
    val processor: String,
    val android: String,
    val battery: Long,
    val ram: Long,
    val storage: Long,
    @SerializedName("expandable_storage")
    val expandableStorage: Long,
    @SerializedName("front_camera")
    val frontCamera: String,
    @SerializedName("rear_camera")
    val rearCamera: String,
    @SerializedName("enabled_4g")
    val enabled4g: Boolean,
    @SerializedName("enabled_5g")
    val enabled5g: Boolean
)
