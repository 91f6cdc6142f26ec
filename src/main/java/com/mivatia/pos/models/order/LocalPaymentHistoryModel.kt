package com.mivatia.pos.models.order

/**
 * Amounts and dates are kept as strings. paymentProof defaults to empty but may still be null.
 */
data class LocalPaymentHistoryModel(
    val id: Long,
    val orderId: Int,
    val group: LocalGroup,
    val paymentType: String,
    val paymentReceived: String,
    val paymentRefunded: String,
    val receivedOn: String,
    val createdOn: String,
    val statement: String?,
    val nextInstallmentDate: String?,
    val agent: String,
    val paymentProof: String? = "",
    val transactionId: String,
    val cashPayment: Boolean,
    val latestUniqueUpdatedAt: Long = 0
)
