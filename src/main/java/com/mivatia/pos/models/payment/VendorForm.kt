/*
 * Gson fills this form description from JSON, mapping the snake_case keys through SerializedName.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

/**
 * senderMsisdn and reqOtpVerify are Booleans; the other five fields are Strings.
 */
data class VendorForm(
    val id: String,
    @SerializedName("sender_msisdn")
    val senderMsisdn: Boolean,
    @SerializedName("req_field")
    val reqField: String,
    val label: String,
    @SerializedName("submit_btn_meta")
    val submitBtnMeta: String,
    val hint: String,
    @SerializedName("req_otp_verify")
    val reqOtpVerify: Boolean
)
