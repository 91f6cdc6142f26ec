/*
 * Loads the agreement terms once, when the view model is created, and publishes them through a
 * read-only StateFlow that starts as null. The init block calls loadAgreement, which runs in
 * viewModelScope: it shows loading, asks DeviceRepository for the terms, and then picks a branch
 * by result type. Network and authentication failures set the shared BaseViewModel flags, other
 * errors go to onApiError or onError, and a success stores the list of agreement models.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.devices.DeviceRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.agreement.AgreementTermsResponseModel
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
class AgreementTermsViewModel @Inject constructor(
    private val deviceRepository: DeviceRepository, private val fileUtils: FileUtils
) : BaseViewModel() {

    /**
     * Null means nothing has been stored yet or the load failed. A success replaces it with the
     * response's list, which may itself be null.
     */
    private val _agreement =
        MutableStateFlow<List<AgreementTermsResponseModel.AgreementModel>?>(null)
    val agreement: StateFlow<List<AgreementTermsResponseModel.AgreementModel>?> = _agreement

    /**
     * The request starts at construction and runs once per view-model instance, because
     * loadAgreement is private and nothing else calls it.
     */
    init {
        loadAgreement()
    }

    private fun loadAgreement() {
        viewModelScope.launch {
            showLoading()
            when (val resources = deviceRepository.getAgreementTerms()) {
                is Resources.Error -> {
                    // The throwable's type decides the branch. Both no-internet exception types
                    // are handled the same way, and any other throwable, including null, falls
                    // through to else.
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
                                // The error body has an unknown shape, so it is serialized back to
                                // JSON and parsed as DefaultErrorModel. If parsing throws, null is
                                // passed to onApiError instead.
                                val errorJsonString = Gson().toJson(resources.error)
                                val errorBodyModel = try {
                                    Gson().fromJson(errorJsonString, DefaultErrorModel::class.java)
                                } catch (_: Exception) {
                                    null
                                }
                                onApiError(errorBodyModel)
                            } else {
                                // When there is no error body, the message and code carried on the
                                // Error result are reported through onError.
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
                    // The list is written after hideLoading, and any collector of agreement
                    // receives it as the new value.
                    _agreement.value = response.agreementModel
                }
            }
        }
    }
}
