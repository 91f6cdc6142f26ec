package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.components.POSExpandableCard
import com.mivatia.pos.utils.StringProvider

/**
 * Shows one order inside an expandable card titled with the orders string; a tap passes the whole
 * order to onClick.
 */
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
        // The caller's modifier is applied here as well as on the outer card, so padding or size
        // would apply twice.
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
