/*
 * Submit callback that navigates to EnrollPage. It combines the device and package chosen on
 * screen with the leadId and inventoryModel carried over from the DeviceDetails route.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.NavHostController

import com.mivatia.pos.models.devices.DeviceDataCashSale

class CashSaleNavigateToEnroll(
    private val navController: NavHostController,
    private val routeData: CashSaleRoutes.DeviceDetails,
) : (DeviceDataCashSale, DeviceDataCashSale.CashSalePackageId) -> Unit {
    override fun invoke(
        deviceDetails: DeviceDataCashSale,
        selectedPackage: DeviceDataCashSale.CashSalePackageId,
    ) {
        // No pop options are given, so DeviceDetails stays on the back stack beneath EnrollPage.
        navController.navigate(
            CashSaleRoutes.EnrollPage(
            leadId = routeData.leadId,
            deviceDetails = deviceDetails,
            selectedPackage = selectedPackage,
            inventoryModel = routeData.inventoryModel
        )
        )
    }
}
