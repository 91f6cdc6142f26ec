/*
 * Runs three agent-authenticated requests: generate an OTP, verify an OTP, and verify a date of
 * birth. Each turns the HTTP reply into a Resources result. Every method follows the same order:
 * read the stored agent token, call the matching otpApiInterface endpoint, return Success for a
 * successful reply with a body, map 401 and 404 to fixed localized messages, and otherwise try to
 * parse the error body as DefaultErrorModel. Any exception is logged and returned as an Error with
 * code 500. The token comes from repositoryHelper.sharedPrefHelper, while verifyDOB reads its date
 * format from the separately injected sharedPrefHelper.
 */
package com.mivatia.pos.data.otp

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.dob.VerifyDobResponse
import com.mivatia.pos.models.otp.OTPResponse
import com.mivatia.pos.models.otp.VerifyOTPRequest
import com.mivatia.pos.models.otp.VerifyOTPResponse
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.UnAuthenticatedException
import com.mivatia.pos.utils.Utils
import com.google.gson.Gson

/**
 * repositoryHelper supplies the token store, the string provider for messages, the log TAG and
 * simplifyErrorMessage. otpApiInterface performs the requests themselves.
 */
class OTPRepositoryImpl(
    private val otpApiInterface: OTPApiInterface,
    private val repositoryHelper: RepositoryHelper,
    private val sharedPrefHelper: SharedPrefHelper
) : OTPRepository {

    override suspend fun generateOTP(
        recipient: String,
        otpType: String
    ): Resources<OTPResponse, DefaultErrorModel> {
        try {
            // With no stored token, this returns a 401 Error built like the server's 401 case, and
            // no request is sent. The return exits directly, so the outer catch is not involved.
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
                ?: return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            // The token goes in as the first argument, and recipient and otpType are forwarded
            // unchanged.
            val response =
                otpApiInterface.generateOTP(
                    agentToken,
                    recipient,
                    otpType
                )
            // Success needs both a successful status and a non-null body. A successful reply with
            // no body, such as a 204, falls through to the when below and lands in its else
            // branch.
            if (response.isSuccessful && response.body() != null) return Resources.Success(
                response.body()!!
            )
            // The 401 and 404 cases return fixed messages before the error body is read, so any
            // body the server sent with them is ignored.
            when (response.code()) {
                // Only the 401 results carry an UnAuthenticatedException. The 404 and other error
                // results pass null in that slot.
                401 -> return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    response.code()
                )
                404 -> return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                    null,
                    response.code()
                )
                else -> {
                    // When errorBody() returns null this is null, and control skips to the generic
                    // message below.
                    val errorBody = response.errorBody()?.string()
                    if (errorBody != null) {
                        return try {
                            // The inner try lets a body that is not valid DefaultErrorModel JSON
                            // still be returned. For example, a 502 with a plain-text body gives
                            // Error(null, that text, null, 502).
                            val errorModel = try {
                                Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            // The message slot holds the raw error body text, not a field taken
                            // from the parsed model.
                            Resources.Error(errorModel, errorBody, null, response.code())
                        } catch (e: Exception) {
                            // Logs under the helper's TAG and replaces the raw body with the
                            // simplified exception message, keeping the server's status code.
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(
                                null,
                                repositoryHelper.simplifyErrorMessage(e),
                                null,
                                response.code()
                            )
                        }
                    }
                    // No error body to show, fall back to a generic message
                    return Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                        null,
                        response.code()
                    )
                }
            }
        } catch (e: Exception) {
            // Catches failures anywhere above, including failures of the request itself. Every
            // such failure is reported as 500 with the caught exception attached, whatever the
            // real cause.
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            return Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }

    /**
     * Follows the same sequence as generateOTP, except that the whole request object is sent as
     * given with the token.
     */
    override suspend fun verifyOTP(verifyOTPRequest: VerifyOTPRequest): Resources<VerifyOTPResponse, DefaultErrorModel> {
        try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
                ?: return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            val response =
                otpApiInterface.verifyOTP(
                    agentToken,
                    verifyOTPRequest
                )
            // As in generateOTP, a successful reply with a null body is not Success and goes
            // through the status mapping.
            if (response.isSuccessful && response.body() != null) return Resources.Success(
                response.body()!!
            )
            // The status mapping is the same as in generateOTP: 401 and 404 get fixed messages,
            // and other codes get the error-body handling.
            when (response.code()) {
                401 -> return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    response.code()
                )
                404 -> return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                    null,
                    response.code()
                )
                else -> {
                    // A null body reader here leads to the something_went_wrong fallback below.
                    val errorBody = response.errorBody()?.string()
                    if (errorBody != null) {
                        return try {
                            val errorModel = try {
                                Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            // When parsing fails the model is null, but the raw body is still
                            // returned as the message.
                            Resources.Error(errorModel, errorBody, null, response.code())
                        } catch (e: Exception) {
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(
                                null,
                                repositoryHelper.simplifyErrorMessage(e),
                                null,
                                response.code()
                            )
                        }
                    }
                    // No error body to show, fall back to a generic message
                    return Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                        null,
                        response.code()
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions from the verify call and from building the result end here as code 500.
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            return Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }

    /**
     * Differs from the other two methods only in reformatting dob before the request is sent.
     */
    override suspend fun verifyDOB(
        dob: String,
        recipient: String
    ): Resources<VerifyDobResponse, DefaultErrorModel> {
        try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
                ?: return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            // The user's dob is read using the stored universal date format. If conversion returns
            // null, the !! throws, no request is sent, and the outer catch returns a 500 Error.
            val formatteddDob = Utils.convertDateStringToServerFormat(
                dob,
                expectedFormat = sharedPrefHelper.getUniversalDateFormat()
            )!!
            // Named arguments pin each value to its parameter, so the token, the formatted date
            // and the recipient cannot be swapped by position.
            val response = otpApiInterface.verifyDOB(
                token = agentToken, dob = formatteddDob, recipient = recipient
            )
            if (response.isSuccessful && response.body() != null) return Resources.Success(
                response.body()!!
            )
            // Same 401, 404 and error-body mapping as the two methods above.
            when (response.code()) {
                401 -> return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    response.code()
                )
                404 -> return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                    null,
                    response.code()
                )
                else -> {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody != null) {
                        return try {
                            val errorModel = try {
                                Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            // Keeps the real status code alongside the raw body text and the
                            // parsed model, which may be null.
                            Resources.Error(errorModel, errorBody, null, response.code())
                        } catch (e: Exception) {
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(
                                null,
                                repositoryHelper.simplifyErrorMessage(e),
                                null,
                                response.code()
                            )
                        }
                    }
                    // No error body to show, fall back to a generic message
                    return Resources.Error(
                        null,
                        repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                        null,
                        response.code()
                    )
                }
            }
        } catch (e: Exception) {
            // Also catches the conversion failure described above, so a bad date string becomes a
            // 500 Error instead of propagating to the caller.
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            return Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }
}
