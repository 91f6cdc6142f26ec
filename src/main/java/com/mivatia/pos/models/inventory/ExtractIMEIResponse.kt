/*
 * Gson fills ExtractedIMEIData from the data object, and IMEI1 and IMEI2 are worked out from its
 * imeis list on each access rather than stored.
 */
package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

/**
 * What the server read off a photo of the device box; any part may be missing.
 */
data class ExtractIMEIResponse(
    @SerializedName("data")
    val extractedIMEIData: ExtractedIMEIData?
) {
    /**
     * deviceDetails is the brand and model name read off the box.
     */
    data class ExtractedIMEIData(
        @SerializedName("imeis")
        val imeis: List<String>? = null,
        @SerializedName("serial")
        val serial: String? = null,
        @SerializedName("device_details")
        val deviceDetails: Pair<String, String>? = null
    ) {
        /**
         * getOrNull keeps short lists harmless: imeis of ["111"] gives IMEI1 "111" and IMEI2 null,
         * and a null or empty list makes both null; a third entry is never read.
         */
        val IMEI1: String? get() = imeis?.getOrNull(0)
        val IMEI2: String? get() = imeis?.getOrNull(1)
    }
}
