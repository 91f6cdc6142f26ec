/*
 * Holds the fields of a custom order as a Gson-mapped data class; each property is bound to the
 * snake_case JSON key in its annotation, with dates carried as plain strings.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class CustomOrderPayload(
    @SerializedName("crn_prospect")
    val prospectId: Int,
    @SerializedName("crn_device")
    val deviceId: Int,
    @SerializedName("crn_package")
    val packageId: Int,
    @SerializedName("emi_schedule")
    val emiSchedule: Int,
    @SerializedName("first_installment_date")
    val firstInstallmentDate: String,
    @SerializedName("order_started_on")
    val orderStartedOn: String,
    @SerializedName("upfront_amount")
    val upfrontAmount: Int,
    @SerializedName("prorated_amount")
    val proratedAmount: Int
)
