/*
 * Downloads the receipt of the currently loaded order when invoked as a one-argument function.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

import androidx.compose.runtime.State
import com.mivatia.pos.models.order.LocalOrderModel

private class OrderDetailReceiptDownloader(
    private val orderDetails: State<LocalOrderModel?>,
    private val viewModel: OrderDetailsCashSaleViewModel,
) : Function1<String, Unit> {
    /**
     * Ignores its string argument; skips when no order or order id.
     */
    override fun invoke(it: String) {
        orderDetails.value?.let { order ->
            order.orderId?.let { orderId -> viewModel.downloadReceipt(orderId) }
        }
    }
}
