/*
 * Gson-parsed package record; unannotated properties such as id and currency match JSON keys by
 * their own names.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

data class AppliedPackage(
    val id: Long,
    @SerializedName("package_name")
    val packageName: String,
    val currency: Currency,
    @SerializedName("high_risk")
    val highRisk: Boolean,
    val status: Boolean
)
