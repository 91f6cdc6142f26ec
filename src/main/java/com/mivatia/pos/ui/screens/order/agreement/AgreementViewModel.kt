/*
 * Fetches one order's agreement and publishes only its PDF URL as a nullable StateFlow. Unlike the
 * terms screen, nothing loads on creation: a caller either sets orderId or passes an id to
 * getAgreement. Each call launches a coroutine that shows loading and calls DeviceRepository. It
 * then handles failures the same way as the terms loader, setting noInternet or unAuthenticated or
 * reporting the error body, and on success stores the URL.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.devices.DeviceRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.utils.FileUtils
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AgreementViewModel @Inject constructor(
    private val deviceRepository: DeviceRepository, private val fileUtils: FileUtils
) : BaseViewModel() {

    /**
     * Null until a successful load, and it also stays or becomes null when the response has no
     * agreement model or no URL.
     */
    private val _agreement =
        MutableStateFlow<String?>(null)
    val agreement: StateFlow<String?> = _agreement

    /**
     * The order whose agreement getAgreement loads when called without one.
     */
    var orderId: String = ""

     /**
      * The default argument reads orderId at each call, so the property has to be set before any
      * call that passes no id.
      */
     fun getAgreement(orderId:String = this.orderId) {
        // Each call launches an independent coroutine and earlier ones are not cancelled, so with
        // overlapping calls the last response to arrive sets the URL.
        viewModelScope.launch {
            showLoading()
            when (val resources = deviceRepository.getAgreement(orderId)) {
                is Resources.Error -> {
                    when (resources.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }

                        else -> {
                            if (resources.error != null) {
                                // The error body is round-tripped through JSON so Gson can map its
                                // fields onto DefaultErrorModel. A parse exception becomes null
                                // for onApiError.
                                val errorJsonString = Gson().toJson(resources.error)
                                val errorBodyModel = try {
                                    Gson().fromJson(errorJsonString, DefaultErrorModel::class.java)
                                } catch (_: Exception) {
                                    null
                                }
                                onApiError(errorBodyModel)
                            } else {
                                onError(resources.message, resources.errorCode)
                            }
                        }
                    }
                }

                is Resources.Loading -> {

                }

                is Resources.Success -> {
                    val response = resources.response
                    hideLoading()
                    // The safe call turns a missing agreement model into null, which overwrites
                    // any URL stored before.
                    _agreement.value = response.agreementModel?.pdfUrl
                }
            }
        }
    }
}
