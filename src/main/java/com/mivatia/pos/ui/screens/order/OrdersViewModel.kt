/*
 * Holds the order-detail state that DeviceListActivity observes. On creation it reads ARG_ORDER_ID
 * from saved state. With an ID, it sets FetchingOrder and loads the order from OrderRepository,
 * ending in DataFetched. Without one, it sets OrderIdNotReceived immediately.
 */
package com.mivatia.pos.ui.screens.order

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.order.OrderRepository
import com.mivatia.pos.models.order.OrderResources
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OrdersViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val ordersRepository: OrderRepository
) : BaseViewModel() {


    private val _ordersDetail: MutableStateFlow<OrderResources?> = MutableStateFlow(null)

    val ordersDetail: StateFlow<OrderResources?> = _ordersDetail

    init {
        val orderId: String? = savedStateHandle.get("ARG_ORDER_ID")

        orderId?.let {
            _ordersDetail.value = OrderResources.FetchingOrder
            getOrderDetails(it)
        } ?: kotlin.run {
            _ordersDetail.value = OrderResources.OrderIdNotReceived
        }

    }

    private fun getOrderDetails(orderId: String) {
        // The load runs on the IO dispatcher inside viewModelScope, so it is cancelled if the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val order = ordersRepository.getOrderByOrderId(orderId)
            _ordersDetail.value = OrderResources.DataFetched(order)
        }
    }
}
