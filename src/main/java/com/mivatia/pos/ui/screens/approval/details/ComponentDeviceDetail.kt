package com.mivatia.pos.ui.screens.approval.details

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.mivatia.pos.R
import com.mivatia.pos.models.audit.TopMobileModelResponse
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

@Composable
fun ComponentDeviceDetail(orderModel: LocalOrderModel?, viewModel: ApprovalDetailsViewModel) {
    // Each new value emitted by contacts recomposes this screen.
    val contactsState = viewModel.contacts.collectAsState()
    val deviceList by contactsState
    // remember keeps the toggle across recompositions. It starts hidden again when this composable
    // leaves the composition.
    val showTable = remember { mutableStateOf(false) }
    val dummyData = emptyList<TopMobileModelResponse>().toMutableList()

    // This runs on every recomposition, building rows "Dummy Name 1" to "Dummy Name 10" with
    // numbers "1234567890" to "1234567899".
    repeat(10) {
        dummyData.add(
            TopMobileModelResponse(
                "", 0, "", "Dummy Name ${it + 1}",
                "123456789$it", ""
            )
        )
    }

    // A null order shows only the centred "no data" message instead of the list.
    orderModel?.let {
        val phoneSales = orderModel.phoneSale
        // The top dialed contacts are fetched once, by the first sold device's IMEI.
        phoneSales?.takeIf { it.isNotEmpty() }?.let {
            LaunchedEffect(true) {
                it.first().imei?.let { imei -> viewModel.getContacts(imei) }
            }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = 16.sdp, vertical = POSDimens.spacingSmall)
        ) {
            item {
                POSSemiBoldText(
                    text = orderModel.device?.modelName,
                    modifier = Modifier.padding(vertical = POSDimens.spacingSmall)
                )
            }

            item { ComponentDeviceDetail3(orderModel) }

            item { DeviceDetailButtonItem(showTable, dummyData, contactsState)(this) }

            // showTable goes to DeviceDetailButtonItem as the MutableState itself, so a change
            // made through it recomposes this list. Reading .value here is what adds or removes
            // the header and rows.
            if (showTable.value) {
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.sdp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Padding before the background keeps the bottom 8.sdp outside the blue
                        // band, and the padding after it gives 4.sdp of inner space, so moving
                        // either call changes the header's look.
                        Row(
                            modifier = Modifier
                                .padding(bottom = 8.sdp)
                                .background(color = Color(0xFF155DB7))
                                .fillMaxWidth()
                                .padding(4.sdp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            POSTextPopinsRegular(
                                text = stringResource(R.string.name), color = Color.White,
                                fontSize = 12.ssp, fontWeight = FontWeight.ExtraBold
                            )
                            POSTextPopinsRegular(
                                text = stringResource(R.string.phone),
                                color = Color.White,
                                fontSize = 12.ssp, fontWeight = FontWeight.ExtraBold
                            )
                        }
                    }
                }
                // Fall back to the dummy rows while no contacts have been loaded
                val rows = if (deviceList.isEmpty()) dummyData else deviceList.take(10)
                // At most ten rows are shown. With 25 contacts only the first 10 appear, and the
                // fallback list holds exactly 10.
                items(rows) { contact ->
                    ContactRow(contact)
                }
            }
        }
    } ?: Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        POSSemiBoldText(text = stringResource(R.string.no_data_found), fontSize = 16.ssp)
    }

}

/**
 * The sold devices' IMEIs and serials, then the contact list heading.
 */
@Composable
internal fun LazyItemScope.ComponentDeviceDetail3(orderModel: LocalOrderModel) {
    orderModel.phoneSale?.forEach { sale ->
        listOf(R.string.imei1 to sale.imei, R.string.imei2 to sale.imei2, R.string.serial to sale.serial)
            .forEach { (label, value) ->
                value?.let {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.sdp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        POSTextPopinsRegular(text = stringResource(label), fontSize = 12.ssp)
                        POSTextPopinsRegular(text = it, fontSize = 12.ssp)
                    }
                }
            }
    }
    ComposableSingletonsComponentDeviceDetail.lambda1(this)
}

@Composable
fun ContactRow(contact: TopMobileModelResponse) {
    Log.d("INSIDECONTACTROW", contact.toString())
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.sdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null name or number falls back to a placeholder string resource, so a row never
        // renders blank.
        POSTextPopinsRegular(
            text = contact.name ?: stringResource(R.string.unknown_name),
            fontSize = 12.ssp
        )
        POSTextPopinsRegular(
            text = contact.number ?: stringResource(R.string.no_phone),
            fontSize = 12.ssp
        )
    }
}
