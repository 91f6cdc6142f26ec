/*
 * Gives the approval home screen a paged list of recent orders that are not yet approved, filtered
 * by a search query. Construction runs observeOrders once with an empty query. Later calls can
 * search again or force a refresh. Each call cancels the previous collection and publishes its
 * pages into a state flow that starts empty.
 */
package com.mivatia.pos.ui.screens.approval.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.order.OrderRepository
import com.mivatia.pos.models.order.LocalOrderModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ApprovalHomeViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val ordersRepository: OrderRepository,
) : BaseViewModel() {

    /**
     * It starts as PagingData.empty(), so collectors see an empty list until the first page
     * arrives.
     */
    private val _orderPagingState = MutableStateFlow<PagingData<LocalOrderModel>>(PagingData.empty())

    val orderPagingState: StateFlow<PagingData<LocalOrderModel>>
        get() = _orderPagingState

    /**
     * Holds the running collection so that the next call can cancel it.
     */
    private var ordersJob: Job? = null

    init {
        observeOrders()
    }

    fun observeOrders(query: String = "", refresh: Boolean = false) {
        // Each search replaces the previous one's collection, whose later pages would overwrite this one's.
        ordersJob?.cancel()
        ordersJob = viewModelScope.launch {
            ordersRepository
                .getRecentOrdersNotApproved(query, refresh)
                .cachedIn(this)
                .catch { error -> onError(error.message, null) }
                .collect { orders -> _orderPagingState.value = orders }
        }
    }
}
