/*
 * Describes an instalment package as a Gson-mapped data class bound to snake_case JSON keys. Most
 * fields are nullable with null defaults, and interest, discount and upfront minimums are kept as
 * strings.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

/**
 * The three bundle Float fields have no defaults, so Kotlin callers must pass them, and no
 * no-argument constructor exists. Gson therefore skips constructors, so absent keys leave fields
 * at null or 0.0f. Minimum and maximum MRP are Any? and take whatever JSON type arrives.
 */
data class CustomPackage(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("interest")
    val interest: String? = null,
    @SerializedName("discount")
    val discount: String? = null,
    @SerializedName("total_month_tenure")
    val totalMonthTenure: Int? = null,
    @SerializedName("total_week_tenure")
    val totalWeekTenure: Int? = null,
    @SerializedName("total_day_tenure")
    val totalDayTenure: Int? = null,
    @SerializedName("minimum_mrp")
    val minimumMrp: Any? = null,
    @SerializedName("maximum_mrp")
    val maximumMrp: Any? = null,
    @SerializedName("package_name")
    val packageName: String? = null,
    @SerializedName("currency")
    val currency: Int? = null,
    @SerializedName("minimum_upfront")
    val minimumUpfront: String? = null,
    @SerializedName("package_type")
    val packageType: String? = null,
    @SerializedName("minimum_upfront_percentage")
    val minimumUpfrontPercentage: String? = null,
    @SerializedName("rounding_plan")
    val roundingPlan: String? = null,
    @SerializedName("high_risk")
    val highRisk: Boolean? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("bundle_deposite_payment")
    val bundleDepositePayment: Float,
    @SerializedName("bundle_installment_amount")
    val bundleInstallmentAmount: Float,
    @SerializedName("total_service_bundles")
    val totalServiceBundles: Float

)
