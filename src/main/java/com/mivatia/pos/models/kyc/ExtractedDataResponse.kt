/*
 * Gson maps a reply holding two key/value lists, extractedData and prospectData, where each entry
 * is marked read-only or not.
 */
package com.mivatia.pos.models.kyc

import com.google.gson.annotations.SerializedName

data class ExtractedDataResponse(
    @SerializedName("data") val data: Data,
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Boolean,
    @SerializedName("status_code") val statusCode: Int
) {
    data class Data(
        @SerializedName("extracted_data") val extractedData: List<ExtractedData>,
        @SerializedName("prospect_data") val prospectData: List<ExtractedData>
    )

    data class ExtractedData(
        @SerializedName("isReadOnly") val isReadOnly: Boolean,
        @SerializedName("key") val key: String,
        @SerializedName("value") val value: String
    )

    companion object {
        /**
         * Holds three field keys as plain strings; the parsed lists themselves are not limited to
         * these keys.
         */
        val supportedKeys = listOf("first_name", "last_name", "date_of_birth")
    }
}
