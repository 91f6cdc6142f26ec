/*
 * Loads one lead and its order for the cash-sale lead details screen and publishes both through a
 * single UI state flow. Initialisation reads the lead id from the navigation route and starts
 * observeLeadAndOrderInfo. That method fetches the lead first and asks for the order only once a
 * lead is found. Each fetch gets one forced-refresh retry when a non-refresh attempt returns null.
 * Lead errors are sent to the base class's no-internet, unauthenticated or API-error handling.
 */
package com.mivatia.pos.ui.screens.cashsale.leaddeatils

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.lead.LeadRepository
import com.mivatia.pos.data.order.OrderRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LeadDetailsCashSaleViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val leadRepository: LeadRepository,
    private val orderRepository: OrderRepository
) : BaseViewModel() {

    private var selectedLeadId: Int? = null

    private val _uiState = MutableStateFlow(LeadDetailsCashSaleUiState())
    val uiState: StateFlow<LeadDetailsCashSaleUiState> = _uiState

    override fun initValues() {
        super.initValues()
        // toRoute decodes the type-safe route arguments stored in the saved state, so the lead id
        // survives process recreation.
        val args = savedStateHandle.toRoute<CashSaleRoutes.LeadDetails>()
        selectedLeadId = args.leadID
        observeLeadAndOrderInfo(args.leadID)
    }

    /**
     * With isRefresh true there is no retry, so each repository is called at most once; with
     * false, up to twice each.
     */
    fun observeLeadAndOrderInfo(leadId: Int, isRefresh: Boolean = false) {
        viewModelScope.launch {
            showLoading()
            // When nothing comes back without a refresh, retry once with a forced refresh
            val leadInfoFirstAttempt = getLeadInfo(leadId, isRefresh)
            // For example, a cached lookup (false) that returns null leads to a second call with
            // true; a call that already used true stays null.
            val leadInfo = leadInfoFirstAttempt ?: if (!isRefresh) getLeadInfo(leadId, true) else null
            // Without a lead the existing state is left untouched and the order is never
            // requested.
            val leadDetails = leadInfo ?: run {
                hideLoading()
                return@launch
            }

            val orderInfoFirstAttempt = getOrderDetails(leadId, isRefresh)
            // A missing order still updates the state, which replaces any order shown before with
            // null.
            val orderInfo = orderInfoFirstAttempt ?: if (!isRefresh) getOrderDetails(leadId, true) else null

            _uiState.update {
                it.copy(
                    leadDetails = leadDetails,
                    leadOrder = orderInfo
                )
            }
            hideLoading()
        }
    }

    private suspend fun getLeadInfo(leadId: Int, isRefresh: Boolean): LocalLeadModel? {
        return when(val result = leadRepository.getProspectLeadById(leadId, isRefresh)) {
            is Resources.Error -> {
                // Only network and authentication failures set the shared flags; every other error
                // reports a message or an error model.
                when (result.throwable) {
                    is NoInternetException, is NoConnectionException -> {
                        hideLoading()
                        noInternet.value = true
                    }
                    is UnAuthenticatedException -> {
                        hideLoading()
                        unAuthenticated.update { true }
                    }
                    else -> {
                        if (result.error != null) {
                            // The error object is written out as JSON and read back as
                            // DefaultErrorModel to map it to that model; if parsing fails,
                            // onApiError receives null.
                            val errorJson: String? = Gson().toJson(result.error)
                            val errorModel = errorJson?.let {
                                try {
                                    val gson = Gson()
                                    gson.fromJson(it, DefaultErrorModel::class.java)
                                } catch (_: Exception) {
                                    null
                                }
                            }
                            onApiError(errorModel)
                        } else {
                            onError(result.message, result.errorCode)
                        }
                    }
                }
                // Every error branch returns null, which makes the caller retry or stop.
                null
            }
            is Resources.Loading -> null
            is Resources.Success -> result.response
        }
    }

    private suspend fun getOrderDetails(leadId: Int, isRefresh: Boolean): LocalOrderModel? {
        // Any error is handled inside the repository; here a null result only triggers the
        // caller's retry.
        return orderRepository.getOrderByLeadId(leadId, isRefresh)
    }
}
