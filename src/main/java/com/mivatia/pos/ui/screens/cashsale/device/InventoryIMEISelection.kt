/*
 * Shows a bottom sheet that tells the user where a searched device is in stock, reading the
 * own-store count and the other-store list from a nullable search model. A null model counts as
 * zero devices and no stores. If both are empty, one centred message fills the sheet. Otherwise a
 * column lists the own-store count with an IMEI chooser, then a heading and the other stores.
 * Verifying in the chooser passes its string to onVerifyImeiClicked, and going back closes the
 * sheet through onDismissRequest.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.mivatia.pos.R
import com.mivatia.pos.models.devices.ImeiSearchModel
import com.mivatia.pos.ui.components.POSBottomSheet
import com.mivatia.pos.ui.components.POSTextPopinsBold
import com.mivatia.pos.ui.screens.order.inventory.ChooseIMEIScreen
import com.mivatia.pos.ui.screens.order.inventory.OtherStoresScreen
import com.mivatia.pos.ui.theme.POSDimens

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

@Composable
fun InventoryIMEISelectionScreen(
    model: ImeiSearchModel?,
    modifier: Modifier = Modifier,
    onVerifyImeiClicked: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {

    POSBottomSheet(
        modifier = modifier, onDismissRequest = onDismissRequest,
    ) {

        // These defaults let a null model fall through to the empty-result message instead of
        // needing separate null checks below.
        val selfStoreDeviceCount = model?.selfDeviceCount ?: 0
        val otherStores = model?.otherStores ?: emptyList()

        if (selfStoreDeviceCount == 0 && otherStores.isEmpty()) {
            // The count passed as a format argument is always 0 in this branch.
            val message =
                stringResource(R.string.no_device_found_nearby_store, selfStoreDeviceCount)
            POSTextPopinsBold(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primaryContainer,
                textAlign = TextAlign.Center,
                fontSize = 12.ssp
            )
        } else {
            // This is the negation of the earlier empty check, so it always holds inside this else
            // branch.
            if (selfStoreDeviceCount > 0 || otherStores.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = POSDimens.spacingMedium,
                            top = POSDimens.spacingMedium,
                            end = POSDimens.spacingMedium,
                            bottom = POSDimens.spacingExtraLarge,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // For example, with a count of 3 and an empty store list, this shows the count
                    // and the chooser, then the heading with no stores under it.
                    if (selfStoreDeviceCount > 0) {
                        val message =
                            stringResource(R.string.device, selfStoreDeviceCount)
                        POSTextPopinsBold(
                            text = message,
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.primaryContainer,
                            textAlign = TextAlign.Center,
                            fontSize = 12.ssp
                        )

                        // Going back in the chooser closes the whole sheet, the same as a sheet
                        // dismissal.
                        ChooseIMEIScreen(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.sdp),
                            onBackClicked = onDismissRequest,
                            onVerifyClicked = { onVerifyImeiClicked(it) },
                        )
                    }

                    // This heading is drawn whenever the column is shown, even when no other
                    // stores follow.
                    POSTextPopinsBold(
                        text = stringResource(R.string.device_available_at_below_stores),
                        textAlign = TextAlign.Start,
                        fontSize = 12.ssp
                    )
                    // This re-reads the model rather than the local list, and only a non-empty
                    // list reaches OtherStoresScreen.
                    model?.otherStores?.let {
                        if (it.isNotEmpty()) {
                            OtherStoresScreen(
                                imeiSearchModel = it
                            )
                        }
                    }
                }
            }
        }
    }
}
