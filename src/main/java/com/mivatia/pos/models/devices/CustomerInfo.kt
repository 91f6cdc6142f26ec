/*
 * Wraps one CustomerData payload in a status flag, numeric status code and message envelope.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class CustomerInfo(
    val status: Boolean,
    @SerializedName("status_code")
    val statusCode: Long,
    val message: String,
    val data: CustomerData
)
