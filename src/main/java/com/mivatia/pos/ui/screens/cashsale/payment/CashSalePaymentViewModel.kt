/*
 * Loads the order for the lead id carried in the navigation route and exposes it to the payment
 * screen as a nullable state flow. On creation it reads without forcing, and if that returns null
 * it repeats the lookup with force set. The refresh hook inherited from the base class always
 * forces. Each fetch calls showLoading before the lookups and hideLoading after them.
 */
package com.mivatia.pos.ui.screens.cashsale.payment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivatia.pos.base.PaymentBaseViewModel
import com.mivatia.pos.data.order.OrderRepository
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CashSalePaymentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
) : PaymentBaseViewModel() {
    /**
     * Decoded from saved state; its leadId is passed as the order id for every lookup.
     */
    val routeData = savedStateHandle.toRoute<CashSaleRoutes.PaymentPage>()
    private val _orderDetails = MutableStateFlow<LocalOrderModel?>(null)
    /**
     * Stays null until a fetch completes, and remains null if every lookup returns nothing.
     */
    val orderDetails: StateFlow<LocalOrderModel?> = _orderDetails

    init {
        getOrderDetails(routeData.leadId, false)
    }

    private fun getOrderDetails(orderId: Int, force: Boolean) {
        viewModelScope.launch {
            showLoading()
            var order = orderRepository.getOrderByLeadId(orderId, force)
            // Nothing cached locally: fall back to a forced refresh
            if (order == null && !force) {
                order = orderRepository.getOrderByLeadId(orderId, true)
            }
            hideLoading()
            _orderDetails.value = order
        }
    }

    /**
     * Skips the retry branch because force is already true.
     */
    override fun fetchOrderDetails() {
        getOrderDetails(routeData.leadId, true)
    }
}
