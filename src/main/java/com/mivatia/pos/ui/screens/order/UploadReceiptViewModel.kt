/*
 * Loads the document types from the KYC repository once, when the view model is created, and
 * exposes them as a nullable state flow for the screen to collect. Loading is shown before the
 * request. Network failures, authentication failures and other errors are each sent to the base
 * class's flags or error handlers. A success publishes the list, then hides loading.
 */
package com.mivatia.pos.ui.screens.order

import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.kyc.KycRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class UploadReceiptViewModel @Inject constructor(
    private val kycRepository: KycRepository
) : BaseViewModel() {
    /**
     * Null until a success sets it; a success whose data is null also leaves it null, so observers
     * cannot tell that case apart from "not loaded yet".
     */
    private val _docTypeResponse =
        MutableStateFlow<List<DocumentTypeResponse.DocumentTypeModel>?>(null)
    val docTypeResponse: StateFlow<List<DocumentTypeResponse.DocumentTypeModel>?>
        get() = _docTypeResponse


    init {
        getDocType()
    }

    private fun getDocType() {
        viewModelScope.launch {
            showLoading()
            when (val resources = kycRepository.getDocType()) {
                is Resources.Error -> {
                    // Both network exception types set noInternet, and an authentication failure
                    // sets unAuthenticated; each of these branches hides loading first.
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
                            // With no error body, the message and code go to onError; otherwise
                            // the body is parsed as DefaultErrorModel.
                            when (resources.error) {
                                null -> {
                                    onError(resources.message, resources.errorCode)
                                }

                                else -> {
                                    // Serializing the error object to JSON and parsing it back
                                    // turns whatever shape it has into DefaultErrorModel; if
                                    // parsing throws, onApiError receives null.
                                    val json = Gson().toJson(resources.error)
                                    onApiError(
                                        try {
                                            Gson().fromJson(
                                                json,
                                                DefaultErrorModel::class.java
                                            )
                                        } catch (e: Exception) {
                                            null
                                        }
                                    )
                                }
                            }
                        }
                    }
                }

                is Resources.Loading -> {

                }

                is Resources.Success -> {
                    // The cast expects the success payload to be a DocumentTypeResponse; any other
                    // type throws ClassCastException inside the coroutine.
                    val response = resources.response as DocumentTypeResponse
                    _docTypeResponse.value = response.data
                    hideLoading()
                }
            }
        }
    }
}
