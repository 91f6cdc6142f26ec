/*
 * Gson maps this envelope for a cash-sale enroll reply: a status flag, a numeric code, a message
 * and nested device data. Every field is nullable, so absent keys are left null.
 */
package com.mivatia.pos.models.cashsale

import com.google.gson.annotations.SerializedName

data class EnrollResponseCashSale(
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("status_code") val statusCode: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: EnrollResponseModelCashSale? = null
)
