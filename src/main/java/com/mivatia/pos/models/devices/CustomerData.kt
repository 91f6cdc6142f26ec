/*
 * Holds one customer's profile as decoded from JSON by Gson: identity and phone text, monthly
 * income, installment and saving figures with a currency code, and flags for KYC, OTP, upfront
 * payment and credit analysis.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each snake_case JSON key through SerializedName, while id and currency match their
 * property names as written.
 */
data class CustomerData(
    val id: Int,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("kyc_completed")
    val kycCompleted: Boolean,
    @SerializedName("full_phones")
    val fullPhones: String,
    @SerializedName("monthly_income")
    val monthlyIncome: Double,
    @SerializedName("monthly_installments")
    val monthlyInstallments: Double,
    @SerializedName("monthly_saving")
    val monthlySaving: Double,
    val currency: String,
    @SerializedName("otp_verified")
    val otpVerified: Boolean,
    @SerializedName("upfront_payment_paid")
    val upfrontPaymentPaid: Boolean,
    @SerializedName("requried_cerdit_analysis")
    val requriedCerditAnalysis: Boolean
)
