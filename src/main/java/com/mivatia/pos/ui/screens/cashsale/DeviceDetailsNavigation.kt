/*
 * Navigates to the device details route after IMEI selection. It combines the lead id from the
 * view model with the device and package held in the dialog states and the given VerifyImeiModel.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.models.inventory.VerifyImeiModel
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale

internal class DeviceDetailsNavigation(
    private val navController: NavHostController,
    private val viewModel: DeviceListViewModelCashSale,
    private val showImeiSelectionDialog: MutableState<DeviceDataCashSale?>,
    private val selectedPackage: MutableState<DeviceDataCashSale.CashSalePackageId?>,
) : (VerifyImeiModel?) -> Unit {
    override fun invoke(it: VerifyImeiModel?) {
        // Both states must already be set, as DeviceSelectionHandler does, or !! throws; the
        // VerifyImeiModel may be null and passes through unchanged.
        navController.navigate(
            CashSaleRoutes.DeviceDetails(
                viewModel.routeData.leadId,
                showImeiSelectionDialog.value!!,
                selectedPackage.value!!,
                it,
            ),
        )
    }
}
