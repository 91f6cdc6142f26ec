/*
 * Renders the cash-sale device detail screen inside a Material Surface using one fixed, hand-built
 * device record.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.mivatia.pos.models.devices.DeviceDataCashSale

import kotlin.collections.listOf

/**
 * Takes no parameters; every value shown comes from the literal record below, and nothing is
 * loaded or saved.
 */
@Composable
fun DeviceDetailCashSalePreview() {
    Surface {
        // Builds one nested record holding a model, its manufacturer and hardware figures, a
        // single package, prices as strings and currency symbols.
        val device = DeviceDataCashSale(
            id = 1343,
            device = DeviceDataCashSale.DeviceModelCashSale(
                id = 392,
                deviceType = "PHONE",
                oem = DeviceDataCashSale.DeviceModelCashSale.Oem(
                    id = 14,
                    oemName = "Tecno",
                    origin = 1,
                    status = true
                ),
                modelName = "Camon 20(256+8)",
                deviceSlug = "tecno-phone-camon-202568",
                aboutDevice = "",
                deviceSummary = "8GB Ram, 256GB Storage, Expandable upto 2GB, Battery 5000mAh, OS Android 12.",
                phoneInformations = DeviceDataCashSale.DeviceModelCashSale.PhoneInformations(
                    ram = 8,
                    storage = 256,
                    battery = 5000,
                    android = "Android 12"
                ),
                photo = "/media/uploads/tecno/238977-camon_20.jpg",
                status = true
            ),
            deviceTags = "Tecno <span class='badge bg-secondary'>PHONE</span>",
            cashSalePackageId = listOf(
                DeviceDataCashSale.CashSalePackageId(
                    id = 1735,
                    name = "3 Months"
                )
            ),
            cashPrice = "900.00",
            settlementPrice = "2055.00",
            validTillDate = "2024-12-05",
            superAgent = 922,
            currency = DeviceDataCashSale.Currency(
                currencyName = "US Dollar",
                crPrefix = "$",
                banPrefix = "USD",
                crCode = "USD"
            )
        )

        // The list above holds exactly one package, so the not-null assertion succeeds and index 0
        // selects that package as the initial choice.
        val selectedPackage = device.cashSalePackageId!![0]

        // Both callbacks are empty lambdas, so submitting an order or pressing back does nothing
        // here.
        DeviceDetailCashSale(
            deviceDetails = device,
            initialSelectedPackage = selectedPackage,
            onSubmitOrder = { _, _ -> },
            onBackPressed = {}
        )
    }
}
