/*
 * Renders EnrollScreenCashSale for preview with a full-width modifier, inventory turned on and a
 * non-null VerifyImeiModel built from fixed literals. The three callbacks are references to the
 * empty Preview handlers in this package.
 */
package com.mivatia.pos.ui.screens.cashsale.enroll

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.models.inventory.VerifyImeiModel

@Composable
internal fun PreviewDeviceStockUiContent(
    deviceDataCashSale: DeviceDataCashSale
    ) {
    val modifier = Modifier
        .fillMaxWidth()
    // The literals are passed by position, so their meaning follows VerifyImeiModel's parameter
    // order.
    val inventoryModel = VerifyImeiModel(
        2,
        "24324234",
        "3535",
        "vhvssd",
        "Samsun"
    )
    EnrollScreenCashSale(inventoryEnabled = true,
        deviceDetails = deviceDataCashSale,
        inventoryModel = inventoryModel,
        modifier = modifier,
        onPlaceClicked = ::PreviewPlaceClicked, onBackPressed = ::PreviewOnBackPressed,
        onPlaceInventoryClicked = ::PreviewOnPlaceInventoryClicked
    )
}
