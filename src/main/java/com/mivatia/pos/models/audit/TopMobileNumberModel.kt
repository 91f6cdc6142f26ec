/*
 * Wraps a list of TopMobileModelResponse records in a status, status code and message envelope; no
 * property is nullable.
 */
package com.mivatia.pos.models.audit

import com.google.gson.annotations.SerializedName

data class TopMobileNumberModel(
    @SerializedName("data")
    val `data`: List<TopMobileModelResponse>,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("status_code")
    val statusCode: Int
)
