package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalPaymentHistoryModel
import com.mivatia.pos.ui.components.PosPagerContent
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.dialog.ShowImageDialog
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import ir.kaaveh.sdpcompose.sdp
import kotlin.text.isNullOrBlank

@Composable
private fun PreviewPaymentHistoryUi() {
    CreditHivePOSV3Theme {
    }
}






/**
 * Collapsible payment history card that shows a header row, pages of payments when expanded, and a
 * receipt image dialog.
 */
@Composable
private fun PaymentHistoryUI(
    isDeviceActivated: Boolean,
    paymentHistory: List<LocalPaymentHistoryModel>,
    modifier: Modifier = Modifier,
    requestRefund: (Long) -> Unit
){
    // Starts collapsed; the value survives recomposition but resets if the card leaves
    // composition.
    var isExpandedPaymentHistory by remember { mutableStateOf(false) }
    // Receipt path picked from a page; null or blank means no dialog is shown.
    var showPaymentReceipt by remember {
        mutableStateOf<String?>(null)
    }


    // At 180 degrees the down arrow points up, so it animates between the two states as the card
    // toggles.
    val rotationAngleUser by animateFloatAsState(
        targetValue = if (isExpandedPaymentHistory) 180f else 0f,
        label = ""
    )

    Card(
        modifier = modifier
            .clip(CardDefaults.shape)
            .clickable {
                isExpandedPaymentHistory = !isExpandedPaymentHistory
            },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.sdp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            POSSemiBoldText(
                text = stringResource(R.string.payment_history),
                modifier = Modifier
                    .weight(0.9f)
                    .padding(POSDimens.spacingSmall),
            )
            IconButton(onClick = { }) {
                // Arrow rotates with the expand animation
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.rotate(rotationAngleUser)
                )
            }
        }

        // The pager is composed only while expanded, so collapsing removes the pages from
        // composition.
        if (isExpandedPaymentHistory){

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){

                PosPagerContent(paymentHistory,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.sdp)) {
                    // Refund requests pass through unchanged, while a chosen receipt is kept in
                    // this card's state.
                    PaymentHistoryPage(
                        isDeviceActivated = isDeviceActivated,
                        requestRefund = requestRefund,
                        showPaymentReceipt = {
                            showPaymentReceipt = it
                        }
                    )
                }

            }

        }

        // This sits outside the expanded block, so an open receipt stays visible even if the card
        // collapses.
        if (!showPaymentReceipt.isNullOrBlank()){
            // The stored path is appended directly, with no separator added.
            val receiptUrl = "https://receipts.example$showPaymentReceipt"
            ShowImageDialog(imageData = receiptUrl) {
                // Dismissing clears the path, which closes the dialog.
                showPaymentReceipt = null
            }
        }


    }

}
