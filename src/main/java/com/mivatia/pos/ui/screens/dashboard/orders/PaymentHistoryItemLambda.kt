/*
 * Renders one payment history entry. Clicking the entry stores its paymentProof in
 * showPaymentReceipt through PaymentHistoryReceiptLambda, and refund requests go straight to
 * requestRefund with a Long. The index parameter is accepted but not used.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.mivatia.pos.models.order.LocalPaymentHistoryModel
import com.mivatia.pos.ui.screens.order.PaymentHistoryUi
import com.mivatia.pos.ui.theme.POSDimens

internal class PaymentHistoryItemLambda(
    private val isDeviceActivated: Boolean,
    private val requestRefund: (Long) -> Unit,
    private val showPaymentReceipt: MutableState<String?>
) {
    @Composable
    fun Content(index: Int, item: LocalPaymentHistoryModel?) {
        // A null item emits nothing, so its list slot composes empty rather than failing.
        item?.let {
            PaymentHistoryUi(
                it,
                isDeviceActivated = isDeviceActivated,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(POSDimens.spacingSmall),
                onClick = PaymentHistoryReceiptLambda(showPaymentReceipt),
                requestRefund = requestRefund
            )
        }
    }
}
