/*
 * Holds the same six keyed fields as PaymentVendor plus crn_otp, so Gson also reads or writes an
 * OTP string.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class PaymentVendorOTP(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("prospect_id") val prospectId: Int,
    @SerializedName("form_type") val packageId: String,
    @SerializedName("id") val id: String,
    @SerializedName("req_field") val reqField: String,
    @SerializedName("input_val") val inputVal: String,
    @SerializedName("crn_otp") val crnOtp: String,
)
