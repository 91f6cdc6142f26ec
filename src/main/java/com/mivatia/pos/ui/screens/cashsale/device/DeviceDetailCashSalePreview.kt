package com.mivatia.pos.ui.screens.cashsale.device

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.mivatia.pos.models.devices.DeviceDataCashSale

import kotlin.collections.listOf

@Composable
fun DeviceDetailCashSalePreview() {
    Surface {
        // Fixed sample data only for rendering the preview: amounts and dates are strings, and
        // modelWithType carries HTML markup text.
        val device = DeviceDataCashSale(
            id = 1343,
            deviceModel = DeviceDataCashSale.DeviceModelCashSale(
                id = 392,
                modelType = "PHONE",
                oem = DeviceDataCashSale.DeviceModelCashSale.Oem(
                    id = 14,
                    name = "Tecno",
                    imeiNeeded = 1,
                    isActive = true
                ),
                modelName = "Camon 20(256+8)",
                slug = "tecno-phone-camon-202568",
                imei = "",
                description = "8GB Ram, 256GB Storage, Expandable upto 2GB, Battery 5000mAh, OS Android 12.",
                phoneInformation = DeviceDataCashSale.DeviceModelCashSale.PhoneInformations(
                    ram = 8,
                    storage = 256,
                    battery = 5000,
                    os = "Android 12"
                ),
                image = "/media/uploads/tecno/238977-camon_20.jpg",
                status = true
            ),
            modelWithType = "Tecno <span class='badge bg-secondary'>PHONE</span>",
            cashSalePackageId = listOf(
                DeviceDataCashSale.CashSalePackageId(
                    id = 1735,
                    days = "3 Months"
                )
            ),
            totalAmount = "900.00",
            sellingPrice = "2055.00",
            invoiceDate = "2024-12-05",
            dealerId = 922,
            currency = DeviceDataCashSale.Currency(
                title = "US Dollar",
                symbol = "$",
                code = "USD",
                displaySymbol = "USD"
            )
        )

        // The !! and [0] rely on the sample above holding exactly one package; a null or empty
        // list would throw here.
        val selectedPackage = device.cashSalePackageId!![0]

        // The callbacks do nothing, so choosing a package or pressing Back leaves the preview
        // unchanged.
        DeviceDetailCashSale(
            deviceDetails = device,
            initialSelectedPackage = selectedPackage,
            onSubmitOrder = { _, _ -> },
            onBackPressed = {}
        )
    }
}
