/*
 * Request body carrying an OTP, its recipient and its type, serialized by Gson under the annotated
 * keys.
 */
package com.mivatia.pos.models.otp

import com.google.gson.annotations.SerializedName

data class VerifyOTPRequest(
    @SerializedName("otp")
    val otp: String,
    @SerializedName("recipient")
    val recipient: String,
    @SerializedName("otp_type")
    val otpType: String
)
