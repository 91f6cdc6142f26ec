/*
 * Sets the OTP and date-of-birth verification contract. Results come as Resources, with a
 * DefaultErrorModel on failure. Unlike OTPApiInterface, these methods take no Authorization token
 * argument.
 */
package com.mivatia.pos.data.otp

import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.dob.VerifyDobResponse
import com.mivatia.pos.models.otp.OTPResponse
import com.mivatia.pos.models.otp.VerifyOTPRequest
import com.mivatia.pos.models.otp.VerifyOTPResponse

interface OTPRepository {


    suspend fun verifyDOB(
        dob: String,
        recipient: String
    ): Resources<VerifyDobResponse, DefaultErrorModel>

    suspend fun generateOTP(
        recipient: String, otpType : String
    ): Resources<OTPResponse , DefaultErrorModel>

    suspend fun verifyOTP(
        verifyOTPRequest: VerifyOTPRequest
    ): Resources<VerifyOTPResponse,DefaultErrorModel>

}
