package com.mivatia.pos.ui.screens.dashboard.orders

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.screens.order.PaymentActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.Constants
import ir.kaaveh.sdpcompose.sdp

fun navigateToEnrollActivity(
    context: Context,
    orderId: String?,
    leadId: Int?
) {
    val intent = Intent(context, PaymentActivity::class.java).apply {
        putExtra("ARG_ORDER_ID", orderId)
        // A nullable Int resolves to the Serializable overload, so the receiver must read it with
        // getSerializableExtra, not getIntExtra.
        putExtra("ARG_LEAD_ID", leadId)
        putExtra(Constants.CAME_FROM, "Detail")
    }
    // The context must be an Activity, because no FLAG_ACTIVITY_NEW_TASK is set on this intent.
    context.startActivity(intent)
}


@Composable
fun customMessageAlert(
    message: String,
    btnName: String,
    modifier: Modifier,
    showButton: Boolean,
    onClick: () -> Unit
) {
    val cardElevation = POSDimens.spacingSmall
    POSCard(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer
        ),
        elevation = cardElevation
    ) {
        // The whole card is clickable, so onClick runs even when showButton is false. The button
        // runs the same action.
        Column(
            modifier = Modifier
                .clickable { onClick() },
            Arrangement.Top, Alignment.Start
        ) {
            Column(modifier = Modifier.padding(10.sdp)) {
                POSTextPopinsRegular(message, Modifier.fillMaxWidth(), textAlign = TextAlign.Center)

                // Toggling showButton animates the button in and out instead of swapping it
                // instantly.
                AnimatedVisibility(visible = showButton) {
                    alertAction({ onClick() }, btnName)
                }

            }
        }
    }
}

@Preview
@Composable
fun PreviewCustomMessage() {
    CreditHivePOSV3Theme {}
}
