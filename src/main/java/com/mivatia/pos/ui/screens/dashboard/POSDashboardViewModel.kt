/*
 * Backs the POS dashboard, which shows paged lists of leads and orders next to a detail pane for
 * one opened lead. On creation it reads the navigation arguments from SavedStateHandle, starts
 * collecting both paging flows into their own StateFlows and, when opened from an order with a
 * lead id, loads that lead straight into the detail pane. Opening a lead fills uiState with the
 * lead, its order and its e-KYC documents, and closing clears them. Network calls share the base
 * class's loading, noInternet and unAuthenticated signals and its onApiError and onError handlers.
 */
package com.mivatia.pos.ui.screens.dashboard

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.agent.AgentRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.kyc.KycRepository
import com.mivatia.pos.data.lead.LeadRepository
import com.mivatia.pos.data.order.OrderRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.lead.LocalPreKycDetail
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.utils.POSContentType
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Hilt builds this with a SavedStateHandle whose "ARG_IS_FROM_ORDER" and "ARG_LEAD_ID" entries are
 * read once in init.
 */
@HiltViewModel
class POSDashboardViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val leadsRepository: LeadRepository,
    private val ordersRepository: OrderRepository,
    private val agentRepository: AgentRepository,
    private val kycRepository: KycRepository,
) : BaseViewModel() {

    /**
     * Starts as loading so the screen shows progress until the first page of leads or orders
     * arrives, whose collector sets loading and error back to false and null.
     */
    private val _uiState: MutableStateFlow<POSDashboardUIState> = MutableStateFlow(
        POSDashboardUIState(loading = true)
    )
    val uiState: StateFlow<POSDashboardUIState> = _uiState

    /**
     * Handles to the latest search coroutines, kept so that a new query can cancel the one before
     * it.
     */
    private var searchLeadJob: Job? = null
    private var searchOrdersJob: Job? = null

    /**
     * Holds the latest PagingData from the leads flow, starting empty so the UI has a value before
     * the first load.
     */
    private val _leadsPagingState: MutableStateFlow<PagingData<LocalLeadModel>> =
        MutableStateFlow(PagingData.empty())
    val leadsPagingState: StateFlow<PagingData<LocalLeadModel>> = _leadsPagingState

    private val _orderPagingState: MutableStateFlow<PagingData<LocalOrderModel>> =
        MutableStateFlow(PagingData.empty())
    val orderPagingState: StateFlow<PagingData<LocalOrderModel>> = _orderPagingState

    /**
     * Assigned once in init, and false when the argument is absent.
     */
    val isOpenedFromOrders: Boolean

    /**
     * Wraps a single order lookup in the base loading indicator and does not store the result.
     */
    private fun observeCashSaleOrderByLeadId() {
        viewModelScope.launch {
            showLoading()
            ordersRepository.getOrderByLeadId(9756, true)
            hideLoading()
        }
    }

    /**
     * Adds the agent profile fetch to the base class initialisation.
     */
    override fun initValues() {
        super.initValues()
        getAgentInfo()
    }

    init {
        isOpenedFromOrders = savedStateHandle.get<Boolean>("ARG_IS_FROM_ORDER")
            ?: false
        // A normal launch requests refreshed lists, while a launch from an order reuses what the
        // repositories already hold.
        observeLeads(refresh = !isOpenedFromOrders)
        observeOrders(refresh = !isOpenedFromOrders)
        val leadId = savedStateHandle.get<Int?>("ARG_LEAD_ID")
        if (isOpenedFromOrders && leadId != null) {
            // Tries the stored lead first. Only when that yields no lead, through an error or no
            // data, does it load again with refresh = true.
            getLeadById(leadId, refresh = false) { lead, order ->
                if (lead == null) {
                    getLeadById(leadId, refresh = true)
                }
            }
            // Set at once, before the lead load finishes, so the detail-only layout shows while
            // openedItem is still being filled.
            _uiState.update {
                it.copy(isDetailOnlyOpen = true)
            }
        }

        observeCashSaleOrderByLeadId()
    }

    fun observeLeads(query: String = "", refresh: Boolean = false) {
        viewModelScope.launch {
            // cachedIn(this) keeps the loaded pages in this launch's scope. A thrown error goes
            // into uiState.error and the last page stays shown, and the next page that arrives
            // clears the error.
            leadsRepository.getRecentLeads(query, refresh = refresh).cachedIn(this).catch {
                Log.d("MyTag", "observeLeads: ${it.message}", it)
                _uiState.update { state ->
                    state.copy(error = it.message)
                }
            }.collect { page ->
                _leadsPagingState.value = page
                _uiState.update { it.copy(loading = false, error = null) }
            }
        }
    }

    /**
     * Runs the KYC repository lookup on the IO dispatcher and returns that lead's document list.
     */
    suspend fun observeEKycDocuments(leadId: Int): List<LocalPreKycDetail> = withContext(Dispatchers.IO) {
        kycRepository.getEKycDocument(leadId)
    }


    fun observeOrders(query: String = "", refresh: Boolean = false) {
        viewModelScope.launch {
            ordersRepository.getRecentOrders(query, refresh = refresh).cachedIn(this).catch {
                _uiState.update { state ->
                    state.copy(error = it.message)
                }
            }.collect { page ->
                _orderPagingState.value = page
                _uiState.update { it.copy(loading = false, error = null) }
            }
        }
    }

    /**
     * Reads a lead's order on the IO dispatcher and passes refresh through to the repository.
     */
    private suspend fun observeOrderListById(leadId: Int, refresh: Boolean) =
        withContext(Dispatchers.IO) {
            ordersRepository.getOrderByLeadId(leadId, refresh)
        }


    /**
     * Loads the order and then the documents one after the other, then publishes both with the
     * lead in a single update so all three appear together. The detail-only flag is true only in
     * SINGLE_PANE layout.
     */
    fun setOpenedLead(lead: LocalLeadModel, contentType: POSContentType) {
        viewModelScope.launch {
            val order = observeOrderListById(lead.id, false)
            val documents = observeEKycDocuments(lead.id)
            _uiState.update {
                it.copy(
                    openedItem = lead, openedItemOrder = order,
                    openedItemKycDocs = documents,
                    isDetailOnlyOpen = contentType == POSContentType.SINGLE_PANE,
                )
            }
        }
    }

    /**
     * Adds the id if absent and removes it if present. For example, selected {3, 5} becomes {3}
     * when 5 is toggled and {3, 5, 7} when 7 is toggled.
     */
    fun toggleSelectedLead(leadId: Int) {
        val selectedItems = uiState.value.selectedItems
        _uiState.update {
            val items = if (selectedItems.contains(leadId))
                selectedItems - leadId
            else
                selectedItems + leadId
            it.copy(selectedItems = items)
        }
    }

    /**
     * Clears every detail field and leaves detail-only mode, which takes a single-pane layout back
     * to the list.
     */
    fun closeDetailScreen() {
        _uiState.value.openedItem.let {
            _uiState.update { state ->
                state.copy(
                    openedItem = null,
                    openedItemKycDocs = emptyList(),
                    openedItemOrder = null,
                    isDetailOnlyOpen = false,
                )
            }
        }
    }

    /**
     * On success this saves agentProfileData through sharedPrefHelper. Network failures set
     * noInternet and auth failures set unAuthenticated, and any other error goes to onApiError or
     * onError.
     */
    fun getAgentInfo() {
        viewModelScope.launch {
            showLoading()
            when (val response = agentRepository.getAgentData()) {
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
                            // A structured error body is turned into JSON and read back as
                            // DefaultErrorModel. If it does not fit that shape, onApiError
                            // receives null.
                            if (response.error != null) {
                                onApiError(
                                    Gson().toJson(response.error)?.let { data ->
                                        try {
                                            Gson().fromJson(
                                                data, DefaultErrorModel::class.java
                                            )
                                        } catch (_: Exception) {
                                            null
                                        }
                                    })
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }

                is Resources.Loading -> {}
                is Resources.Success -> {
                    val data = response.response
                    hideLoading()
                    sharedPrefHelper.setAgentData(data.agentProfileData)
                }
            }
        }
    }


    /**
     * Runs wholly on the IO dispatcher. The lead stays null unless the repository returns Success,
     * and errors are mapped to the same base-class signals that getAgentInfo uses.
     */
    fun getLeadById(
        leadId: Int,
        refresh: Boolean,
        onCompletion: ((LocalLeadModel?, LocalOrderModel?) -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            var lead: LocalLeadModel? = null
            when (val response = leadsRepository.getProspectLeadById(leadId, refresh)) {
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
                                onApiError(
                                    Gson().toJson(response.error)?.let { data ->
                                        try {
                                            Gson().fromJson(
                                                data, DefaultErrorModel::class.java
                                            )
                                        } catch (_: Exception) {
                                            null
                                        }
                                    })
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }

                is Resources.Loading -> {}
                is Resources.Success -> {
                    lead = response.response
                }
            }

            // Documents and order load even when the lead request failed. In that case the current
            // openedItem is kept next to them.
            val documents = kycRepository.getEKycDocument(leadId)
            val order = ordersRepository.getOrderByLeadId(leadId, refresh)

            _uiState.update {
                it.copy(
                    openedItem = lead ?: it.openedItem,
                    openedItemOrder = order,
                    openedItemKycDocs = documents,
                )
            }

            // The callback runs on the IO coroutine before the loading indicator is hidden, so any
            // UI work inside it must switch dispatcher itself. The callback in init only starts
            // another getLeadById, which launches its own coroutine.
            onCompletion?.invoke(lead, order)
            hideLoading()
        }
    }


    /** Uploads the photo picked from the gallery as the lead photo, then shows the lead as the server now has it. */
    fun uploadLeadImage(file: File, leadId: Int) {
        viewModelScope.launch {
            showLoading()
            val response = leadsRepository.uploadLeadImage(file, leadId)
            // The lead is reloaded even after an error, so the pane shows what is stored either
            // way. The loading shown above is hidden by getLeadById's own hideLoading.
            if (response is Resources.Error) onError(response.message, response.errorCode)
            // The upload already refreshed the lead in Room.
            getLeadById(leadId, refresh = false)
        }
    }

    /**
     * Loads the open lead again with refresh = true, and does nothing when no lead is open.
     */
    fun refreshUi() {
        uiState.value.openedItem?.let {
            getLeadById(it.id, refresh = true)
        }

    }

    /**
     * Cancels the previous search before starting a new one. launchIn(this) ties the flow's
     * collection to searchLeadJob, so cancelling the job stops it.
     */
    fun searchLeads(query: String) {
        searchLeadJob?.cancel()
        searchLeadJob = viewModelScope.launch {
            leadsRepository.searchLeads(query).onEach {

            }
                .launchIn(this)
        }
    }

    /**
     * Cancels any running order search before assigning the new job.
     */
    fun searchOrders(query: String) {
        searchOrdersJob?.cancel()
        searchOrdersJob = viewModelScope.launch {

        }
    }
}
