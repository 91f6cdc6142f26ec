/*
 * Suspends while the view model runs the vendor payment, then returns its response, which may be
 * null.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.State
import com.mivatia.pos.models.devices.PaymentVendor
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.payment.OnlinePaymentResponse
import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel

/** Run vendor payment with the order id from [orderDetails]. */
internal class CashSaleNavGraphProcessPayment(
    private val viewModel: CashSalePaymentViewModel,
    private val orderDetails: State<LocalOrderModel?>,
) : suspend (PaymentVendor) -> OnlinePaymentResponse? {
    override suspend fun invoke(vendor: PaymentVendor): OnlinePaymentResponse? {
        // Uses the order's id field as text, not its orderId; with no order loaded, null is passed
        // on. The third argument is fixed to true here.
        val orderId = orderDetails.value?.id?.toString()
        return viewModel.processVendorPayment(vendor, orderId, true)
    }
}
