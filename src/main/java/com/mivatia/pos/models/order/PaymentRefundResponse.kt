/*
 * Refund reply with no @SerializedName, so property names such as status_code are the JSON keys.
 */
package com.mivatia.pos.models.order

data class PaymentRefundResponse(
    val data: List<Any> = listOf(),
    val message: String,
    val status: Boolean,
    val status_code: String
)
