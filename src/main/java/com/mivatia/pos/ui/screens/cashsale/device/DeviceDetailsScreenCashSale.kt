/*
 * Shows a device's details for a cash sale and lets the user pick one of its cash sale packages
 * before going on. DeviceDetailCashSale places a back header above DetailInfo. DetailInfo draws a
 * scrolling column with the photo, maker and model names, summary, package radio buttons and a
 * proceed button. The chosen package is remembered state, seeded from initialSelectedPackage and
 * changed only by the radio buttons. Proceed sends the item and the current choice to
 * onSubmitOrder, and the back header forwards its click to onBackPressed.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.mivatia.pos.BuildConfig
import com.mivatia.pos.R
import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp

/**
 * Holds no state of its own, so the caller decides what submitting and going back do.
 */
@Composable
fun DeviceDetailCashSale(
    deviceDetails: DeviceDataCashSale,
    initialSelectedPackage: DeviceDataCashSale.CashSalePackageId,
    modifier: Modifier = Modifier,
    onSubmitOrder: (DeviceDataCashSale, DeviceDataCashSale.CashSalePackageId) -> Unit,
    onBackPressed: () -> Unit
) {
    Column(modifier) {
        BackCardWithTitle(
            modifier = Modifier
                .fillMaxWidth()
                .padding(POSDimens.spacingMedium),
            title = stringResource(R.string.device_details),
            onClick = onBackPressed
        )

        // The fillMaxSize box gives DetailInfo all the height left below the header.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            DetailInfo(deviceDetails, initialSelectedPackage, onSubmitOrder)
        }
    }
}


@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DetailInfo(
    item: DeviceDataCashSale,
    initialSelectedPackage: DeviceDataCashSale.CashSalePackageId,
    onSubmitOrder: (DeviceDataCashSale, DeviceDataCashSale.CashSalePackageId) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(16.sdp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.sdp),
            contentAlignment = Alignment.Center
        ) {
            // The photo value is appended straight after BASE_DOMAIN with no separator, so any
            // slash between them must already be part of the photo value.
            val photoUrl = BuildConfig.BASE_DOMAIN + item.device?.photo
            AsyncImage(
                model = photoUrl,
                contentDescription = "Device Photo",
                modifier = Modifier
                    .size(100.sdp),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillHeight
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Nullable names are passed through as they are, and how null looks is up to
            // POSSemiBoldText.
            POSSemiBoldText(item.device?.oem?.oemName)
            POSSemiBoldText(item.device?.modelName)
        }

        Spacer(modifier = Modifier.height(20.sdp))
        POSTextPopinsRegular(item.device?.deviceSummary)
        Spacer(modifier = Modifier.size(POSDimens.spacingMedium))

        // remember has no key, so only the first initialSelectedPackage counts: a new value passed
        // in later does not reset the choice while this stays in composition.
        var selectedPackage: DeviceDataCashSale.CashSalePackageId by remember {
            mutableStateOf(
                initialSelectedPackage
            )
        }
        FlowRow(modifier = Modifier.fillMaxWidth()) {
            // If the package list is null, no buttons are drawn and proceed still submits
            // initialSelectedPackage.
            item.cashSalePackageId?.forEachIndexed { index, cashSalePackage ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The gap goes only before the second and later entries, so three packages get
                    // two gaps.
                    if (index != 0)
                        Spacer(modifier = Modifier.width(POSDimens.spacingExtraSmall))
                    // Selection is matched by id rather than by instance, so an initial package
                    // that is a different object with the same id still shows as checked.
                    RadioButton(
                        selected = cashSalePackage.id == selectedPackage.id,
                        onClick = {
                            selectedPackage = cashSalePackage
                        }, modifier = Modifier.padding(0.dp)
                    )
                    POSTextPopinsRegular(cashSalePackage.name)
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        POSButton(
            stringResource(R.string.proceed),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = POSDimens.spacingLarge),
            true
        ) {
            // selectedPackage is read when the click happens, so the most recent radio choice is
            // the one sent.
            onSubmitOrder(item, selectedPackage)
        }
    }
}


@PreviewLightDark
@Composable
private fun PreviewCustomPackage() {
    CreditHivePOSV3Theme {

    }
}
