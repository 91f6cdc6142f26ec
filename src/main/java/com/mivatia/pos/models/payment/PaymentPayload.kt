/*
 * Payment record whose properties Gson reads and writes under the snake_case keys given by
 * SerializedName.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Only remarks may be null; receivedOn and paymentReceived stay unparsed strings.
 */
data class PaymentPayload(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("transaction_id")
    val transactionId: String,
    @SerializedName("received_on")
    val receivedOn: String,
    @SerializedName("remarks")
    val remarks:String?,
    @SerializedName("prospect_id")
    val prospectId:Int,
    @SerializedName("payment_received")
    val paymentReceived:String
)
