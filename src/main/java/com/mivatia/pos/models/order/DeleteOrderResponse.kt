/*
 * Parsed reply to a delete-order request: a boolean status, numeric status code, message text and
 * a data list whose elements stay untyped.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

data class DeleteOrderResponse(
    @SerializedName("data")
    val data: List<Any>,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("status_code")
    val statusCode: Int
)
