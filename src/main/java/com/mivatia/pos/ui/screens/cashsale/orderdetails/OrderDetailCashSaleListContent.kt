/*
 * Holds the order detail screen's state holders, view model and navigation callbacks. When invoked
 * as LazyColumn content, it adds a single item that renders OrderDetailCashSaleContent with all of
 * them.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalOrderModel

internal class OrderDetailCashSaleListContent(
    private val onBackPressed: () -> Unit,
    private val orderDetails: State<LocalOrderModel?>,
    private val goToProspectInfo: (Int) -> Unit,
    private val controllers: State<List<LocalControllerData>>,
    private val showReleaseConfirmationDialog: MutableState<Boolean>,
    private val viewModel: OrderDetailsCashSaleViewModel,
    private val onDeleteClick: (Int, String) -> Unit,
    private val goToPaymentScreen: (Int, String) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // All of the detail content goes into one lazy item, so it is composed as a single unit
        // and not item by item.
        lazyColumn.item {
            // The State holders themselves are passed along, not their current values, so reading
            // `.value` happens inside this item's composition.
            OrderDetailCashSaleContent(
                onBackPressed,
                orderDetails,
                goToProspectInfo,
                controllers,
                showReleaseConfirmationDialog,
                viewModel,
                onDeleteClick,
                goToPaymentScreen
            )
        }
    }
}
