/*
 * Envelope for a payment-history reply; each PaymentData in data converts separately through
 * toLocalModel.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

data class PaymentHistory(
    val status: Boolean,
    @SerializedName("status_code")
    val statusCode: Long,
    val message: String,
    val data: List<PaymentData>
)
