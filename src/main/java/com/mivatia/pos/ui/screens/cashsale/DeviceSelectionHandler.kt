/*
 * Handles a device and package choice from the cash-sale device list. It branches on agent data
 * read from shared preferences. The IMEI path only fills two shared states, which
 * DeviceDetailsNavigation reads later, while the other path navigates at once.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale

internal class DeviceSelectionHandler(
    private val activity: CashSaleActivity,
    private val navController: NavHostController,
    private val viewModel: DeviceListViewModelCashSale,
    private val selectedPackage: MutableState<DeviceDataCashSale.CashSalePackageId?>,
    private val showImeiSelectionDialog: MutableState<DeviceDataCashSale?>,
) : (DeviceDataCashSale, DeviceDataCashSale.CashSalePackageId) -> Unit {
    override fun invoke(device: DeviceDataCashSale, selctedPackage: DeviceDataCashSale.CashSalePackageId) {
        val agentData = activity.sharedPrefHelper.getAgentData()
        // With the inventory module enabled, an IMEI has to be picked before opening the device details.
        if (agentData?.enableInventoryModule == true) {
            // Both states must be set here, because DeviceDetailsNavigation dereferences each one
            // with !!.
            selectedPackage.value = selctedPackage
            showImeiSelectionDialog.value = device
        } else {
            // Missing agent data also lands here, since null == true is false, and it passes no
            // IMEI model.
            navController.navigate(
                CashSaleRoutes.DeviceDetails(
                    viewModel.routeData.leadId,
                    device,
                    selctedPackage,
                    null,
                ),
            )
        }
    }
}
