/*
 * Holds one prospect lead as a flat request body whose properties Gson writes under the snake_case
 * keys given in each SerializedName annotation. Personal, employment, financial, contact and
 * address details sit beside a session key, so the whole submission, session included, goes out as
 * one JSON object with no nesting.
 */
package com.mivatia.pos.models.lead

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null String except currentEmployer and occupationType, which are Ints
 * and so serialize as JSON numbers. Amounts, counts and dates are written as quoted text exactly
 * as passed, so monthlyIncome "25000" becomes "monthly_income": "25000".
 */
data class ProspectLeadRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("middle_name")
    val middleName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("date_of_birth")
    val dateOfBirth: String,
    @SerializedName("marital_status")
    val maritalStatus: String,
    @SerializedName("highest_education")
    val highestEducation: String,
    @SerializedName("high_risk")
    val highRisk: String,

    @SerializedName("current_employer")
    val currentEmployer: Int,
    @SerializedName("employed_since")
    val employedSince: String,
    @SerializedName("occupation_type")
    val occupationType: Int,
    @SerializedName("employee_type")
    val employeeType: String,
    @SerializedName("monthly_income")
    val monthlyIncome: String,

    @SerializedName("total_dependents")
    val totalDependents: String,
    @SerializedName("monthly_installments")
    val monthlyInstallments: String,
    @SerializedName("monthly_saving")
    val monthlySaving: String,

    @SerializedName("ph_number")
    val phNumber: String,
    @SerializedName("whatsapp_number")
    val whatsappNumber: String,
    @SerializedName("alt_number")
    val altNumber: String,
    @SerializedName("alt_number_name")
    val altNumberName: String,
    @SerializedName("alt_number_relation")
    val altNumberRelation: String,

    @SerializedName("email")
    val email: String,
    @SerializedName("customer_address")
    val customerAddress: String,
    @SerializedName("customer_locality")
    val customerLocality: String,
    @SerializedName("city")
    val city: String,

    @SerializedName("session_key")
    val sessionKey: String,
)
