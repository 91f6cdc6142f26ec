/*
 * Shows one order inside an expandable card titled with the orders string. OrderStatusCard builds
 * the outer frames, while OrderStatusCardContent lists the order's number, device model, custom
 * status and a not-activated notice. A tap on the content column goes through an
 * OrderStatusCardClickAction, which hands the same order back to the caller's onClick.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource

import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.components.POSExpandableCard
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.StringProvider

@Composable
fun OrderStatusCard(
    lead: LocalOrderModel,
    stringProvider: StringProvider,
    modifier: Modifier = Modifier,
    onClick: (LocalOrderModel) -> Unit,
) {
    POSExpandableCard(
        stringProvider.getString(R.string.orders),
        modifier,
    ) {
        // The modifier given to POSExpandableCard is reused here, so any size or padding the
        // caller sets applies to both the outer card and this inner one.
        Card(
            modifier = modifier.clip(CardDefaults.shape),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.secondaryContainer,
            ),
        ) {
            OrderStatusCardContent(
                onClick = onClick,
                lead = lead,
            )
        }
    }
}

/**
 * The order's number, device and state; a tap hands the order to onClick.
 */
@Composable
fun OrderStatusCardContent(
    onClick: (LocalOrderModel) -> Unit,
    lead: LocalOrderModel,
) {
    // Because clickable comes before padding, the padded margin is part of the tap area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = OrderStatusCardClickAction(onClick, lead))
            .padding(POSDimens.spacingMedium)
    ) {
        // Prefers orderSrId, then orderId; when both are null the title shows an empty string.
        POSSemiBoldText(text = lead.orderSrId ?: lead.orderId ?: "")
        // When the model name or custom status is null, that line is left out rather than shown
        // blank.
        lead.device?.modelName?.let { POSTextPopinsRegular(text = it) }
        lead.customOrderStatus?.let { POSTextPopinsRegular(text = it) }
        // Only an explicit true reads as activated.
        if (lead.deviceActivated != true) {
            POSTextPopinsRegular(text = stringResource(R.string.device_not_activated))
        }
    }
}
