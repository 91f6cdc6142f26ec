package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

/**
 * What the server read off a photo of the device box; any of the three may be missing.
 */
data class ExtractIMEIResponse(
    @SerializedName("data")
    val extractedIMEIData: ExtractedIMEIData?
) {
    data class ExtractedIMEIData(
        @SerializedName("IMEI1")
        val IMEI1: String?,
        @SerializedName("IMEI2")
        val IMEI2: String?,
        @SerializedName("serial")
        val serial: String?
    )
}
