package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.sim.SIMDetailsModel
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.components.PosPagerContent
import com.mivatia.pos.ui.screens.order.DeviceViewModel
import com.mivatia.pos.ui.theme.green
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

// Pages through the controllers, one card per controller.
@Composable
fun ControllerActions(
    controllers: List<LocalControllerData>,
    modifier: Modifier = Modifier
) {
    PosPagerContent(controllers, Modifier.fillMaxWidth()) { _, data ->
        POSCard {
            // The caller's modifier goes only on the name text, not on the card or the pager. A
            // string template renders a null value as the text "null".
            Text(text = "${data.ControllerName}", modifier = modifier)
            Text(text = "${data.Status}")
        }
    }
}

@Composable
fun DeviceControlButtons(
    prospectId : Int,
    orderId : String,
    model : LocalOrderModel?,
    viewModel: DeviceViewModel
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.onPrimary),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.sdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            POSTagCard(
                text = "Lock",
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // Only the first phone sale's id is sent. If the model is null, the phone
                        // sale list is null or empty, or that id is null, the click does nothing
                        // and gives no feedback.
                        model?.phoneSale?.getOrNull(0)?.id?.let { viewModel.lockDevice(prospectId, orderId, it) }
                    },
                backgroundColor = MaterialTheme.colorScheme.error,
                fontSize = 10.ssp,
                textColor = MaterialTheme.colorScheme.onPrimary
            )
            // The spacers keep a fixed width, and the three weighted buttons share the remaining
            // space equally.
            Spacer(modifier = Modifier.width(10.sdp))
            // ---- Button 2
            POSTagCard(
                text = "Check Status",
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // Targets the same first phone sale as Lock, with the same silent no-op
                        // when the id is missing.
                        model?.phoneSale?.getOrNull(0)?.id?.let { viewModel.checkStatus(prospectId, orderId, it) }

                    },
                backgroundColor = Color.Cyan,
                fontSize = 10.ssp,
                textColor = MaterialTheme.colorScheme.onPrimary
            )
            Spacer(modifier = Modifier.width(10.sdp))
            // ---- Button 3
            POSTagCard(
                text = "Unlock",
                modifier = Modifier.weight(1f).clickable {
                    // Targets the same first phone sale as Lock, with the same silent no-op when
                    // the id is missing.
                    model?.phoneSale?.getOrNull(0)?.id?.let { viewModel.unlockDevice(prospectId, orderId, it) }

                },
                backgroundColor = green,
                fontSize = 10.ssp,
                textColor = MaterialTheme.colorScheme.onPrimary
            )


        }
    }
}

fun getSimDetails(): SIMDetailsModel = simDetails
