package com.mivatia.pos.models.order

/**
 * paidAmount is a String while payment is a Long; installmentId may be null.
 */
data class LocalInstallmentPaid(
    val id:Long,
    val paymentHistoryId:Long,
    val installmentId:String?,
    val payment:Long,
    val paidAmount:String
)
