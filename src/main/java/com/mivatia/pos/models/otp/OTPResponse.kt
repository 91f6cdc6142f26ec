/*
 * Gson maps an OTP reply's JSON onto these properties using each annotation's key, with the code
 * and recipient nested under data.
 */
package com.mivatia.pos.models.otp

import com.google.gson.annotations.SerializedName

data class OTPResponse(
    @SerializedName("data")
    var data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("status_code")
    val statusCode: Int
) {
    data class Data(
        @SerializedName("otp")
        val otp: String,
        @SerializedName("recipient")
        val recipient: String
    )
}
