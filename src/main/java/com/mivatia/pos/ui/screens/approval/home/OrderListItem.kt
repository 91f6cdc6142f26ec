/*
 * Draws one row of the approval list as a clickable card. The left column shows the customer's
 * full name and the device model, and the order number sits at the end of the row. Missing fields
 * are dropped rather than shown empty, and only the name has a fallback.
 */
package com.mivatia.pos.ui.screens.approval.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.components.POSPopinsMediumText
import com.mivatia.pos.ui.components.POSTextPopinsBold
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.ssp

/**
 * One order waiting for approval: customer name, order number and device. Tapping it opens the
 * order.
 */
@Composable
fun OrderListItem(
    order: LocalOrderModel,
    navigateToDetail: (LocalOrderModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = POSDimens.spacingMedium, vertical = POSDimens.spacingExtraSmall)
            .clickable(onClick = OpenOrderAction(navigateToDetail, order)),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        // SpaceBetween with the weighted column keeps the order number at the end, however long
        // the name.
        Row(
            modifier = Modifier.padding(POSDimens.spacingMedium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // For example, first name "Ana" with no last name gives "Ana"; no prospect, or
                // blank names, fall back to the no_name string.
                POSTextPopinsBold(
                    listOfNotNull(order.prospectId?.firstName, order.prospectId?.lastName)
                        .joinToString(" ").ifBlank { stringResource(R.string.no_name) },
                    textAlign = TextAlign.Start,
                    fontSize = 14.ssp
                )
                // No device or no model name leaves this line out. The order number beside it
                // prefers orderSrId and falls back to orderId.
                order.device?.modelName?.let { POSPopinsMediumText(it, fontSize = 11.ssp) }
            }
            (order.orderSrId ?: order.orderId)?.let { POSPopinsMediumText(it, fontSize = 11.ssp) }
        }
    }
}
