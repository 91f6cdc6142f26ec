/*
 * Room row in installments_paid_history linking a payment history entry to an installment and
 * amount.
 */
package com.mivatia.pos.models.order

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "installments_paid_history")
data class LocalInstallmentPaid(
    @PrimaryKey
    val id:Long,
    val paymentHistoryId:Long,
    val installmentId:String?,
    val payment:Long,
    val paidAmount:String
)
