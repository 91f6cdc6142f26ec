/*
 * Holds six fields that Gson maps to and from snake_case JSON keys; the form_type key fills
 * packageId.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class PaymentVendor(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("prospect_id") val prospectId: Int,
    @SerializedName("form_type") val packageId: String,
    @SerializedName("id") val id: String,
    @SerializedName("req_field") val reqField: String,
    @SerializedName("input_val") val inputVal: String,
)
