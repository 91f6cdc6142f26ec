/*
 * Room entity that stores one payment record per row in the payment_history table, linked to its
 * order through orderId, with amounts and dates kept as strings.
 */
package com.mivatia.pos.models.order

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the primary key, so each stored payment needs a distinct id.
 */
@Entity(tableName = "payment_history")
data class LocalPaymentHistoryModel(
    @PrimaryKey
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
