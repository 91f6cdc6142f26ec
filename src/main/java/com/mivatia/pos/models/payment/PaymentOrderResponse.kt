/*
 * Same envelope as PaymentDetail, but data is List<Any>, so Gson yields untyped elements.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentOrderResponse(
    val status: Boolean,
    @SerializedName("status_code")
    val statusCode: Long,
    val message: String,
    val data: List<Any>
)
