/*
 * Asks the OTP repository to generate a one-time code for a recipient and OTP type, then routes
 * the single result it gets back. A success stores the OTPResponse in a state flow before calling
 * the caller's no-argument callback. Errors split into connectivity, unauthenticated, server error
 * body and plain message cases, each reported through members inherited from BaseViewModel.
 */
package com.mivatia.pos.ui.screens.register

import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.otp.OTPRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.otp.OTPResponse
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GenerateOTPViewModel @Inject constructor(
    private val otpRepository: OTPRepository
) : BaseViewModel()
{
    private val _otpResponse = MutableStateFlow<OTPResponse?>(null)
    val otpResponse: StateFlow<OTPResponse?> = _otpResponse

    /**
     * Starts the request and returns at once. onSuccess fires later, and only after a Success
     * result has been stored in otpResponse.
     */
    fun generateOTP(
        recipient: String,
        otpType: String,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            showLoading()
            // Loading is shown before the suspending call. A Loading result is ignored, so the
            // indicator is not hidden on that path.
            when(val response = otpRepository.generateOTP(recipient, otpType)) {
                is Resources.Loading -> { }
                is Resources.Success -> {
                    // The generic success payload is cast to OTPResponse before it is published to
                    // observers.
                    val data = response.response as OTPResponse
                    hideLoading()
                    _otpResponse.value = data
                    onSuccess()
                }
                is Resources.Error -> {
                    // Both NoInternetException and NoConnectionException set the same noInternet
                    // flag. UnAuthenticatedException raises unAuthenticated instead.
                    when(response.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }
                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }
                        else -> {
                            if(response.error != null){
                                // The error body is serialised to JSON and read back as
                                // DefaultErrorModel. If Gson throws, the result is null, and
                                // onApiError still receives it.
                                val errorJson = Gson().toJson(response.error)
                                val error = errorJson?.let {
                                    try {
                                        Gson().fromJson(it, DefaultErrorModel::class.java)
                                    } catch (ex: Exception) {
                                        null
                                    }
                                }
                                onApiError(error)
                            } else {
                                // Used only when the response carries no error body; the error
                                // message and error code go to onError.
                                onError(response.message, response.errorCode)
                            }

                        }
                    }
                }
            }
        }
    }
}
