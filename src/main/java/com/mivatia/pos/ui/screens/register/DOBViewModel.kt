/*
 * Runs a date-of-birth check through the OTP repository on the view model's coroutine scope and
 * routes the result. A success stores the typed response in a state flow and passes its lead
 * payload to the caller's callback. Failures split into connectivity, unauthenticated, server
 * error body and plain message cases, each reported through flags or handlers inherited from
 * BaseViewModel.
 */
package com.mivatia.pos.ui.screens.register

import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.otp.OTPRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.dob.VerifyDobResponse
import com.mivatia.pos.models.lead.RemoteLeadsResponse
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DOBViewModel @Inject constructor(
    private val otpRepository: OTPRepository
) : BaseViewModel()
{

    private val _verifyDOBResponse = MutableStateFlow<VerifyDobResponse?>(null)
    val verifyDOBResponse: StateFlow<VerifyDobResponse?> = _verifyDOBResponse

    /**
     * Returns at once. onSuccess runs later on the coroutine, and only when the repository reports
     * success.
     */
    fun verifyDOB(dob: String, recipient: String, onSuccess: (RemoteLeadsResponse.RemoteLeadModel) -> Unit) {
        viewModelScope.launch {
            showLoading()
            // Loading is shown before this suspending call. A Loading result does nothing, so the
            // indicator stays up.
            when(val response = otpRepository.verifyDOB(dob, recipient)) {
                is Resources.Loading -> { }
                is Resources.Success -> {
                    // The success payload is cast to VerifyDobResponse. The state flow is set
                    // before the callback, so observers and onSuccess see the same result.
                    val data = response.response as VerifyDobResponse
                    hideLoading()
                    _verifyDOBResponse.value = data
                    onSuccess(data.data)
                }
                is Resources.Error -> {
                    // The exception type picks the branch. Both connectivity exception types raise
                    // the same noInternet flag.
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
                                // The error object goes to JSON and back so it can be read as
                                // DefaultErrorModel. If parsing throws, error becomes null, and
                                // that null still goes to onApiError.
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
                                // With no error body, the message and error code carried by the
                                // Resources.Error go to onError.
                                onError(response.message, response.errorCode)
                            }

                        }
                    }
                }
            }
        }
    }
}
