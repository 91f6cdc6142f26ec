/*
 * Describes a sales package for Gson: prices and instalment terms, currency, risk and validity
 * flags, and display order.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class Package(
        val id: Int,
@SerializedName("credit_price")
        val creditPrice: String,
@SerializedName("upfront_payment")
        val upfrontPayment: String,
@SerializedName("installment_amount")
        val installmentAmount: String,
@SerializedName("repayment_mode")
        val repaymentMode: String,
@SerializedName("repayment_diff")
        val repaymentDiff: Long,
@SerializedName("total_tenure")
        val totalTenure: Long,
@SerializedName("package_type")
        val packageType: String,
        val currency: Currency,
        val updated: String,
@SerializedName("display_order")
        val displayOrder: Int,
@SerializedName("high_risk")
        val highRisk: Boolean,
@SerializedName("valid_till_date")
        val validTillDate: String,
        val status: Boolean
)
