/*
 * Lays out one order's summary as a column of rows: device and delete icon, order number, date,
 * and price with paid status, followed by the receipt button. Every action is gated on the same
 * local values: leadId, orderId and isPaid. Reading them once into locals lets Kotlin narrow them
 * to non-null inside the guarded branches.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Summary of a cash-sale order: device, order number, date, cash price and whether it is paid.
 * An unpaid order can be deleted or paid, with the lead id and the order id; a paid one offers its
 * receipt for download by order id. Nothing is offered while either id is missing.
 */
@Composable
fun SummaryTab(
    orderModel: LocalOrderModel,
    onDeleteClick: (Int, String) -> Unit,
    goToPaymentScreen: (Int, String) -> Unit,
    onClickReceiptDownload: (String) -> Unit,
) {
    // Null when either prospectId or its id is null.
    val leadId = orderModel.prospectId?.id
    val orderId = orderModel.orderId
    // Comparing with true makes a null upfrontAmountPaid count as unpaid.
    val isPaid = orderModel.upfrontAmountPaid == true
    // The cash-sale price wins over the upfront amount, as on the payment page.
    val price = orderModel.cashSale?.let { "${it.crPrefix ?: ""}${it.cashPrice ?: ""}" }
        ?: "${orderModel.currencyPrefix ?: ""}${orderModel.totalUpfrontAmount ?: ""}"
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(POSDimens.spacingMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the name take the free width, which pushes the delete icon to the
            // row's end.
            POSSemiBoldText(orderModel.device?.modelName, modifier = Modifier.weight(1f))
            // This is the same guard the payment click uses. Inside it, leadId and orderId are
            // narrowed to non-null for the callback.
            if (!isPaid && leadId != null && orderId != null) {
                Image(
                    painter = painterResource(R.drawable.baseline_delete_outline_24),
                    contentDescription = stringResource(R.string.delete_order),
                    modifier = Modifier
                        .size(24.sdp)
                        .clickable { onDeleteClick(leadId, orderId) }
                )
            }
        }
        // The order-number line is left out entirely when orderSrId is null.
        orderModel.orderSrId?.let { POSTextPopinsRegular(it, fontSize = 11.ssp) }
        Spacer(Modifier.size(POSDimens.spacingSmall))
        Row(verticalAlignment = Alignment.CenterVertically) {
            POSTextPopinsRegular(stringResource(R.string.order_date) + ": ", fontSize = 11.ssp)
            POSSemiBoldText(orderModel.orderStartedOn, fontSize = 12.ssp)
        }
        Spacer(Modifier.size(POSDimens.spacingSmall))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            POSTextPopinsRegular(stringResource(R.string.cash_title) + ": ", fontSize = 11.ssp)
            POSSemiBoldText(price, fontSize = 12.ssp)
            Spacer(Modifier.weight(1f))
            // The status text is always clickable, but the click does nothing for a paid order or
            // when an id is missing.
            POSSemiBoldText(
                stringResource(if (isPaid) R.string.paid else R.string.un_paid),
                modifier = Modifier.clickable {
                    if (!isPaid && leadId != null && orderId != null) goToPaymentScreen(leadId, orderId)
                },
                color = if (isPaid) MaterialTheme.colorScheme.onSurfaceVariant else Color.Red,
                fontSize = 11.ssp
            )
        }
        // The visibility test does not narrow orderId inside the content, so the click repeats the
        // null check and does nothing on null.
        AnimatedVisibility(visible = isPaid && orderId != null) {
            AlertButtonContent(
                onClick = { orderId?.let(onClickReceiptDownload) },
                btnName = stringResource(R.string.download_receipt)
            )
        }
    }
}
