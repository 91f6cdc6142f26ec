/*
 * Sends OTP verify and resend requests through OTPRepository inside viewModelScope and turns each
 * Resources result into the loading and error state inherited from BaseViewModel. Both methods
 * show loading first. On Success they hide it and then either hand the decoded data to the
 * caller's callback or show a toast. Errors split three ways: no-internet and no-connection
 * exceptions set noInternet, UnAuthenticatedException sets unAuthenticated, and anything else goes
 * to onApiError when the result carries an error body, or to onError with its message and code
 * when it does not.
 */
package com.mivatia.pos.ui.screens.register

import androidx.lifecycle.viewModelScope
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.otp.OTPRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.otp.OTPResponse
import com.mivatia.pos.models.otp.VerifyOTPRequest
import com.mivatia.pos.models.otp.VerifyOTPResponse
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VerifyOTPViewModel @Inject constructor(
    private val otpRepository: OTPRepository
) : BaseViewModel() {

    private val _verifyOtpResponse = MutableStateFlow<VerifyOTPResponse?>(null)
    val verifyOtpResponse: StateFlow<VerifyOTPResponse?> = _verifyOtpResponse

    /**
     * Verifies the code for the recipient and calls onSuccess with the response's data only on
     * Success; every failure path goes to the shared error flags instead, so the callback is not
     * called for them.
     */
    fun verifyOTP(otp: String, recipient: String, otpType: String, onSuccess : (VerifyOTPResponse.Data) -> Unit) {
        viewModelScope.launch {
            showLoading()
            val request = VerifyOTPRequest(
                otp = otp,
                recipient = recipient,
                otpType = otpType
            )

            // The repository result is bound once. Success is cast to VerifyOTPResponse, so a
            // Success carrying another type would throw ClassCastException inside the coroutine.
            when (val verifyOTPResponse = otpRepository.verifyOTP(request)) {
                is Resources.Success -> {
                    val response = verifyOTPResponse.response as VerifyOTPResponse
                    hideLoading()
                    _verifyOtpResponse.update { it }
                    // hideLoading runs before onSuccess, so the loader is already cleared by the
                    // time control passes to the caller's code.
                    onSuccess(response.data)
                }

                is Resources.Error -> {
                    when (val throwable = verifyOTPResponse.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }
                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }
                        else -> {
                            // The error object is round-tripped through Gson, serialised to JSON
                            // and read back as DefaultErrorModel, so any object or map with
                            // matching field names maps across.
                            if (verifyOTPResponse.error != null) {
                                val stringErrorObj = Gson().toJson(verifyOTPResponse.error)
                                // A parse failure is swallowed here, and onApiError then receives
                                // null rather than the coroutine failing.
                                val errorModel = try {
                                    Gson().fromJson(
                                        stringErrorObj,
                                        DefaultErrorModel::class.java
                                    )
                                } catch (ex: Exception) {
                                    null
                                }
                                onApiError(errorModel)
                            } else
                                onError(
                                    verifyOTPResponse.message,
                                    verifyOTPResponse.errorCode
                                )
                        }
                    }
                }

                is Resources.Loading -> {

                }
            }
        }
    }

    /**
     * Asks the repository for a new OTP for the recipient; on Success it shows the otp_resent
     * string from stringProvider as a toast.
     */
    fun generateOTP(recipient: String, otpType: String) {
        viewModelScope.launch {
            showLoading()
            when (val verifyOTPResponse = otpRepository.generateOTP(recipient, otpType)) {
                is Resources.Success -> {
                    val response = verifyOTPResponse.response as OTPResponse
                    hideLoading()
                    showToast(stringProvider.getString(R.string.otp_resent))
                }

                is Resources.Error -> {
                    // Uses the same three-way split as verifyOTP, but as a separate copy, so a
                    // change made in one method does not carry over to the other.
                    when (val throwable = verifyOTPResponse.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }
                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }
                        else -> {
                            if (verifyOTPResponse.error != null) {
                                val stringErrorObj = Gson().toJson(verifyOTPResponse.error)
                                val errorModel = try {
                                    Gson().fromJson(
                                        stringErrorObj,
                                        DefaultErrorModel::class.java
                                    )
                                } catch (ex: Exception) {
                                    null
                                }
                                onApiError(errorModel)
                            } else
                                onError(
                                    verifyOTPResponse.message,
                                    verifyOTPResponse.errorCode
                                )
                        }
                    }
                }

                is Resources.Loading -> {

                }
            }
        }
    }
}
