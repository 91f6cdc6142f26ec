/*
 * Backs an order-approval details screen: it loads an order, its prospect lead and that lead's
 * e-KYC document, approves the order on the server and lists contacts for a device IMEI.
 * initValues reads the navigation arguments and starts fetchDetails, which publishes everything at
 * once through uiState. approveOrder, after server success, hands off to markOrderAsApproved to
 * save the approved copy locally. Every repository call maps a Resources.Error onto the same
 * shared BaseViewModel signals: noInternet, unAuthenticated, onApiError or onError.
 */
package com.mivatia.pos.ui.screens.approval.details

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.audit.ContactRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.kyc.KycRepository
import com.mivatia.pos.data.lead.LeadRepository
import com.mivatia.pos.data.order.OrderRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.audit.TopMobileModelResponse
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each repository is used for one concern: orders, leads, KYC documents and contacts. The
 * SavedStateHandle supplies only the two screen arguments.
 */
class ApprovalDetailsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val leadsRepository: LeadRepository,
    private val kycRepository: KycRepository,
    private val contactRepository: ContactRepository
) : BaseViewModel() {

    /**
     * Starts empty and is replaced once per fetchDetails run, with the lead, KYC and order fields
     * set together.
     */
    private val _uiState = MutableStateFlow(DetailsUiState())
    val uiState: StateFlow<DetailsUiState> = _uiState

    /**
     * Stays empty until a getContacts call succeeds; failures leave the previous list in place.
     */
    private val _contacts = MutableStateFlow<List<TopMobileModelResponse>>(emptyList())
    val contacts: StateFlow<List<TopMobileModelResponse>> = _contacts

    override fun initValues() {
        super.initValues()

        // A missing lead argument becomes -1, so an explicit -1 in the arguments is treated the
        // same as an absent one.
        val orderId = savedStateHandle.get<String>("ARG_ORDER_ID")
        val prospectLeadId = savedStateHandle.get<Int>("ARG_LEAD_ID") ?: -1

        // Both arguments are required. For example, an order id of "  " with lead 7 fails the
        // blank check and only shows the failed-to-load message, without any repository call.
        if (!orderId.isNullOrBlank() && prospectLeadId != -1) {
            fetchDetails(orderId, prospectLeadId)
        } else {
            showOnNonFieldError(stringProvider.getString(R.string.failed_to_load_data))
        }
    }

    private fun fetchDetails(orderId: String, prospectLeadId: Int) {
        // All three lookups and the state update run in this one IO coroutine, so they happen in
        // sequence: order, KYC, local lead, then possibly remote lead.
        viewModelScope.launch(Dispatchers.IO) { // Run on background thread
            showLoading()

            // 1. Load the order, the KYC documents and the lead
            val orderModel = orderRepository.getOrderByOrderId(orderId)
            // Declared var because it is loaded again after a remote lead fetch, and the second
            // result replaces this one.
            var kycModel = kycRepository.getEKycDocument(prospectLeadId)
            var leadModel: LocalLeadModel? = null
            val localResponse = leadsRepository.getProspectLeadById(prospectLeadId, false)
            // An error here does not stop the method: leadModel stays null, so the remote lookup
            // below still runs and the UI state is still updated.
            when (localResponse) {
                is Resources.Error -> {
                    when (localResponse.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }

                        else -> {
                            if (localResponse.error != null) {
                                // The error object is serialized and parsed back as
                                // DefaultErrorModel, so only fields whose JSON names match carry
                                // over; if parsing throws, null reaches onApiError instead.
                                val json = Gson().toJson(localResponse.error)
                                val error = if (json != null) {
                                    try {
                                        Gson().fromJson(json, DefaultErrorModel::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                } else {
                                    null
                                }
                                onApiError(error)
                            } else {
                                onError(localResponse.message, localResponse.errorCode)
                            }
                        }
                    }
                }

                is Resources.Loading -> {

                }

                is Resources.Success -> {
                    val data = localResponse.response
                    leadModel = data
                }
            }
            // Lead not available locally: fetch it again with the remote flag and reload the KYC documents
            if(leadModel == null) {
                val remoteResponse = leadsRepository.getProspectLeadById(prospectLeadId, true)
                when (remoteResponse) {
                    is Resources.Error -> {
                        when (remoteResponse.throwable) {
                            is NoInternetException, is NoConnectionException -> {
                                hideLoading()
                                noInternet.value = true
                            }

                            is UnAuthenticatedException -> {
                                hideLoading()
                                unAuthenticated.update { true }
                            }

                            else -> {
                                if (remoteResponse.error != null) {
                                    val json = Gson().toJson(remoteResponse.error)
                                    val error = if (json != null) {
                                        try {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                    onApiError(error)
                                } else {
                                    onError(remoteResponse.message, remoteResponse.errorCode)
                                }
                            }
                        }
                    }

                    is Resources.Loading -> {

                    }

                    is Resources.Success -> {
                        val data = remoteResponse.response
                        leadModel = data
                    }
                }

                // The reload runs whatever the remote call returned, even after an error.
                kycModel = kycRepository.getEKycDocument(prospectLeadId)
            }

            // 2. Update the UI state with all the fetched data
            _uiState.update {
                it.copy(
                    leadDetails = leadModel,
                    eKycDetails = kycModel,
                    orderDetails = orderModel
                )
            }

            // 3. Hide the loader
            hideLoading()
        }
    }

    fun approveOrder(orderModel: LocalOrderModel) {
        // A null or blank order id returns silently, before any loader is shown or request is
        // made.
        if(orderModel.orderId.isNullOrBlank()) return
        // Unlike fetchDetails, this coroutine uses viewModelScope's default dispatcher.
        viewModelScope.launch {
            showLoading()
            val response = orderRepository.approveOrder(orderModel.orderId)
            when (response) {
                is Resources.Error -> {
                    when (response.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }

                        else -> {
                            if (response.error != null) {
                                val json = Gson().toJson(response.error)
                                val error = if (json != null) {
                                    try {
                                        Gson().fromJson(json, DefaultErrorModel::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                } else {
                                    null
                                }
                                onApiError(error)
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }

                is Resources.Loading -> {

                }

                is Resources.Success -> {

                    val data = response.response
                    // The server's own success message is shown before the local record is
                    // touched.
                    showCommonSuccessMessage(data.message)
                    // The local write runs in its own coroutine, so hideLoading below runs without
                    // waiting for updateOrder to finish.
                    markOrderAsApproved(orderModel)
                    hideLoading()
                }
            }
        }
    }

    /**
     * The order is stored as approved and activated, no longer pending, as the server now holds it
     * ("activate order manually"); every other field is copied from the order that was passed in.
     */
    private fun markOrderAsApproved(orderModel: LocalOrderModel){
        // Launched separately from approveOrder's coroutine, so a failure here is not seen by the
        // success path that already showed the message.
        viewModelScope.launch {
            orderRepository.updateOrder(orderModel.copy(
                isApproved = true, pendingActivation = false, deviceActivated = true
            ))
        }
    }

    /**
     * Each call shows the loader and replaces the whole contact list on success, not appending to
     * it.
     */
    fun getContacts(imei: String) {
        viewModelScope.launch() {
            showLoading()
            val response = contactRepository.getAvailableContacts(imei)
            when (response) {
                is Resources.Error -> {
                    when (response.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }

                        else -> {
                            if (response.error != null) {
                                val json = Gson().toJson(response.error)
                                val error = if (json != null) {
                                    try {
                                        Gson().fromJson(json, DefaultErrorModel::class.java)
                                    } catch (e: Exception) {
                                        null
                                    }
                                } else {
                                    null
                                }
                                onApiError(error)
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }

                is Resources.Loading -> {

                }

                is Resources.Success -> {

                    val data = response.response
                    hideLoading()
                    // The list comes from the data field of the response body, not from the body
                    // itself.
                    _contacts.value = data.data
                    // Writes the full contact list to the debug log under this tag on every
                    // successful load.
                    Log.d("VIEWMODELCONTACTS", data.data.toString())
                }
            }
        }
    }
}
