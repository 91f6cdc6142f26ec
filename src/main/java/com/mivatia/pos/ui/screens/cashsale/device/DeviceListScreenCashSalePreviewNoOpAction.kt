package com.mivatia.pos.ui.screens.cashsale.device

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.ui.theme.POSAppTheme

/**
 * Preview with one sample device and no-op callbacks, so the list layout renders without
 * navigation or network access.
 */
@Preview(name = "Device List", showBackground = true)
@Composable
fun PreviewItemView() {
    POSAppTheme {
        // remember keeps the same sample instance across recompositions.
        val deviceDataCashSale = remember {
            DeviceDataCashSale(
                id = 1,
                name = "iPhone 15",
                description = null,
                is_refillable = 1,
                make = "Apple",
                price = 80000,
                promotion_price = null,
                model = "15",
                variant = "Pro",
                image_url = null,
                product_package_variant_id = 1
            )
        }
        Surface {
            // The list is held in a MutableState because the screen reads devices from a State; no
            // view model is supplied.
            val list = remember { mutableStateOf(listOf(deviceDataCashSale)) }
            DeviceListScreenCashSale(
                devicesState = list,
                onDeviceSelected = {},
                onBackPressed = {},
                onPackageSelected = { _, _ -> },
                viewModel = null as DeviceListViewModelCashSale?
            )
        }
    }
}
