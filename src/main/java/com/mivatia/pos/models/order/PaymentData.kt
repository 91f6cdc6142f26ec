/*
 * Holds one payment record as parsed by Gson, where @SerializedName maps the snake_case JSON keys
 * onto properties, and turns it into a LocalPaymentHistoryModel. toLocalModel copies the fields
 * unchanged, except that the caller supplies orderId, group goes through its own toLocalModel, and
 * both timestamps are passed through Utils.convertDateString with the given format.
 */
package com.mivatia.pos.models.order

import com.mivatia.pos.utils.Utils
import com.google.gson.annotations.SerializedName

data class PaymentData(
    val id: Long,
    val group: Group,
    @SerializedName("payment_type")
    val paymentType: String,
    @SerializedName("payment_received")
    val paymentReceived: String,
    @SerializedName("payment_refunded")
    val paymentRefunded: String,
    @SerializedName("received_on")
    val receivedOn: String,
    @SerializedName("created_on")
    val createdOn: String,
    val statement: String?,
    @SerializedName("next_installment_date")
    val nextInstallmentDate: String?,
    val agent: String,
    @SerializedName("payment_proof")
    val paymentProof: String?,
    @SerializedName("transaction_id")
    val transactionId: String,
    @SerializedName("cash_payment")
    val cashPayment: Boolean
) {

    /**
     * Both date conversions end in !!, so if Utils.convertDateString returns null for receivedOn
     * or createdOn, this call throws NullPointerException and no model is built.
     */
    fun toLocalModel(orderId: Int, universalTimeFormat : String) : LocalPaymentHistoryModel {
        return LocalPaymentHistoryModel(
            id = id,
            orderId = orderId, // Pass the order ID here
            group = this.group.toLocalModel(),
            paymentType = paymentType,
            paymentReceived = paymentReceived,
            paymentRefunded = paymentRefunded,
            receivedOn = Utils.convertDateString(this.receivedOn , universalTimeFormat)!!,
            createdOn = Utils.convertDateString(this.createdOn , universalTimeFormat)!!,
            statement = statement,
            nextInstallmentDate = nextInstallmentDate,
            agent = agent,
            paymentProof = paymentProof,
            transactionId = transactionId,
            cashPayment = cashPayment
        )
    }
}
