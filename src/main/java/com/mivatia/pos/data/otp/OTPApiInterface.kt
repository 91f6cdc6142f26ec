/*
 * Retrofit calls for date-of-birth verification, OTP generation and OTP verification, each
 * authorised with a caller-supplied header. verifyDOB and generateOTP send form-encoded fields.
 * verifyOTP sends a VerifyOTPRequest body through the configured converter. Every call returns the
 * raw Response for the caller to inspect.
 */
package com.mivatia.pos.data.otp

import com.mivatia.pos.models.dob.VerifyDobResponse
import com.mivatia.pos.models.otp.OTPResponse
import com.mivatia.pos.models.otp.VerifyOTPRequest
import com.mivatia.pos.models.otp.VerifyOTPResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface OTPApiInterface {

    companion object {
        const val GENERATE_OTP = "v3/request_otp/"
        const val VERIFY_OTP = "v3/otp_verify/"
        const val VERIFY_DOB = "v3/dob_verify/"
    }

    @FormUrlEncoded
    @POST(VERIFY_DOB)
    suspend fun verifyDOB(
        @Header("Authorization") token: String,
        @Field("dob") dob: String,
        @Field("recipient") recipient: String,
    ): Response<VerifyDobResponse>


    @FormUrlEncoded
    @POST(GENERATE_OTP)
    suspend fun generateOTP(
        @Header("Authorization") token: String,
        @Field("recipient") recipient: String,
        @Field("otp_type") otpType: String,
        @Field("debug") debug: Boolean = false,
    ): Response<OTPResponse>

    @POST(VERIFY_OTP)
    suspend fun verifyOTP(
        @Header("Authorization") token: String,
        @Body verifyOTPRequest: VerifyOTPRequest
    ): Response<VerifyOTPResponse>


}
