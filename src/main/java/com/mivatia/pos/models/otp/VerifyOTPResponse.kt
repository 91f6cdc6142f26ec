/*
 * Gson reads the OTP-check reply into these properties by annotated key.
 */
package com.mivatia.pos.models.otp

import com.google.gson.annotations.SerializedName

data class VerifyOTPResponse(
    @SerializedName("data")
    var data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("status_code")
    val statusCode: Int
) {
    /**
     * Nested result payload: the recipient checked, a user-found flag and a session key.
     */
    data class Data(
        @SerializedName("recipient")
        val recipient: String,
        @SerializedName("user_found")
        val userFound: Boolean,
        @SerializedName("session_key")
        val sessionKey: String
    )
}
