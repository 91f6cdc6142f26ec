/*
 * Holds one prospect record that Gson reads from JSON. @SerializedName binds each snake_case key,
 * such as date_of_birth or full_phones, to its camelCase property. Unannotated properties such as
 * id, email, gender and city use their own names as keys.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Income, saving, installments and date of birth stay raw strings, so callers must parse them
 * before any arithmetic or date handling.
 */
data class ProspectId(
    val id: Long,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("middle_name")
    val middleName: String,
    val email: String,
    val gender: String,
    @SerializedName("date_of_birth")
    val dateOfBirth: String,
    @SerializedName("is_email_verified")
    val isEmailVerified: Boolean,
    @SerializedName("is_ph_number_verified")
    val isPhNumberVerified: Boolean,
    @SerializedName("is_whatsapp_number_verified")
    val isWhatsappNumberVerified: Boolean,
    @SerializedName("kyc_completed")
    val kycCompleted: Boolean,
    @SerializedName("full_phones")
    val fullPhones: String,
    val city: City,
    @SerializedName("monthly_income")
    val monthlyIncome: String,
    @SerializedName("monthly_saving")
    val monthlySaving: String,
    @SerializedName("monthly_installments")
    val monthlyInstallments: String,
)
