/*
 * Builds the device-detail content from a back stack entry. It decodes the typed DeviceDetails
 * route and passes its device and package into DeviceDetailCashSale. Submit is wired to navigation
 * toward EnrollPage, and back is wired to the activity. The submit callback holds on to the
 * decoded route data, so leadId and inventoryModel carry into the next route.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.mivatia.pos.ui.screens.cashsale.device.DeviceDetailCashSale
import com.mivatia.pos.ui.screens.cashsale.device.DeviceDetailViewModelCashSale

/**
 * Draws the screen for the DeviceDetails route from a navigation composable's content lambda.
 */
class CashSaleDeviceDetailScreen(
    private val navController: NavHostController,
    private val activity: CashSaleActivity,
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
        viewModel: DeviceDetailViewModelCashSale,
    ) {
        // Decodes the typed route from the back stack entry's arguments
        val routeData = navBackStackEntry.toRoute<CashSaleRoutes.DeviceDetails>()
        // EnrollPage is built from the device and package that the screen hands back on submit,
        // not from the values decoded here.
        DeviceDetailCashSale(
            deviceDetails = routeData.deviceDetails,
            initialSelectedPackage = routeData.selectedPackage,
            modifier = Modifier.fillMaxSize(),
            onSubmitOrder = CashSaleNavigateToEnroll(navController, routeData),
            onBackPressed = CashSaleBackPressed(activity)
        )
    }
}
