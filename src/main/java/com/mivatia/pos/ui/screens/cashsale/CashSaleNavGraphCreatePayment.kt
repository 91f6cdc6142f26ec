/*
 * Builds a PaymentPayload from the form values passed in plus the route's lead id, the current
 * order and the stored amount. It hands that payload and the proof file to the view model, and
 * passes a success callback that raises the shared dialog flag.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.payment.PaymentPayload
import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel
import java.io.File

/** Creates a payment with the receipt proof, order id and amount. */
internal class CashSaleNavGraphCreatePayment(
    private val viewModel: CashSalePaymentViewModel,
    private val orderDetails: State<LocalOrderModel?>,
    private val amount: MutableState<Pair<String, String>?>,
    private val showPaymentSuccessDialog: MutableState<Boolean>,
) : (
    String,
    File,
    String?,
    String,
) -> Unit {
    override fun invoke(
        receiptNum: String,
        proof: File,
        remarks: String?,
        receivedOn: String,
    ) {
        val leadId = viewModel.routeData.leadId
        // orderDetails must already hold an order here, or the !! throws; an order without an
        // orderId is sent as an empty string.
        val orderId = orderDetails.value!!.orderId ?: ""
        // Only the second element of the amount pair is sent as the received amount; with no pair
        // set, an empty string is sent.
        val paid = amount.value?.second ?: ""
        viewModel.createPayment(
            proof,
            PaymentPayload(
                orderId = orderId,
                transactionId = receiptNum,
                receivedOn = receivedOn,
                remarks = remarks,
                prospectId = leadId,
                paymentReceived = paid,
            ),
            CashSaleNavGraphSetPaymentSuccess(showPaymentSuccessDialog),
        )
    }
}
