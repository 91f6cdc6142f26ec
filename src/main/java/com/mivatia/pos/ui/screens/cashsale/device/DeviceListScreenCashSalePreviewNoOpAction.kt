/*
 * Renders DeviceListScreenCashSale in the IDE preview with one hard-coded cash-sale device,
 * wrapped in the app theme and a Surface. The sample is built once and handed to the screen as a
 * single-item list held in Compose state. PreviewItemAction1 and PreviewItemAction2 are passed as
 * the refresh and back handlers, and the selection callback ignores both of its arguments.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.ui.theme.POSAppTheme

/**
 * showBackground draws the preview on a plain background so the list stands out from the canvas.
 */
@Preview(name = "Device List", showBackground = true)
@Composable
fun PreviewItemView() {
    POSAppTheme {
        // remember keeps one instance of the sample device across recompositions instead of
        // rebuilding it on each pass.
        val deviceDataCashSale = remember {
            DeviceDataCashSale(
                1343,
                DeviceDataCashSale.DeviceModelCashSale(
                    392,
                    "PHONE",
                    DeviceDataCashSale.DeviceModelCashSale.Oem(14, "Tecno", 1, true),
                    "Camon 20(256+8)",
                    "tecno-phone-camon-202568",
                    "",
                    "8GB Ram, 256GB Storage, Expandable upto 2GB, Battery 5000mAh, OS Android 12.",
                    DeviceDataCashSale.DeviceModelCashSale.PhoneInformations(8, 256, 5000, "Android 12"),
                    "/media/uploads/tecno/238977-camon_20.jpg",
                    true
                ),
                "Tecno <span class='badge bg-secondary'>PHONE</span>",
                listOf(DeviceDataCashSale.CashSalePackageId(1735, "3 Months")),
                "900.00",
                "2055.00",
                "2024-12-05",
                922,
                DeviceDataCashSale.Currency("US Dollar", "$", "USD", "USD")
            )
        }
        Surface {
            // The list is held in a MutableState because the screen reads devices from a State; no
            // SharedPrefHelper is supplied, so the rows render empty.
            val list = remember { mutableStateOf(listOf(deviceDataCashSale)) }
            DeviceListScreenCashSale(
                deviceList = list,
                refreshList = PreviewItemAction1,
                onBackPressed = PreviewItemAction2,
                onSelected = { _, _ -> },
                helper = null
            )
        }
    }
}
