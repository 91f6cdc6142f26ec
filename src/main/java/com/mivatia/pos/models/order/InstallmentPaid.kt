/*
 * Parses one paid installment from JSON, where installment_id may be null.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

data class InstallmentPaid(
    val id: Long,
    @SerializedName("installment_id")
    val installmentId: String?,
    val payment: Long,
    @SerializedName("paid_amount")
    val paidAmount: String
) {
    /**
     * paymentHistoryId is supplied by the caller, not the JSON, and is passed second, right after
     * id.
     */
    fun toLocalModel(paymentHistoryId: Long): LocalInstallmentPaid {
        return LocalInstallmentPaid(
            id, paymentHistoryId, installmentId, payment, paidAmount
        )
    }
}
