/*
 * Callback for an IMEI entered in the selection dialog. It asks the device-list view model to
 * verify the IMEI against the dialog's device id and the route's lead id. It also passes a
 * DeviceDetailsNavigation built from the controller, the view model and both dialog states.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale

class CashSaleVerifyImei(
    private val viewModel: DeviceListViewModelCashSale,
    private val showImeiSelectionDialog: MutableState<DeviceDataCashSale?>,
    private val navController: NavHostController,
    private val selectedPackage: MutableState<DeviceDataCashSale.CashSalePackageId?>,
) : (String) -> Unit {

    override fun invoke(imei: String) {
        // The dialog state must hold a device with a non-null id, or !! throws.
        viewModel.verifyIMEI(imei,
            showImeiSelectionDialog.value!!.device?.id!!, viewModel.routeData.leadId.toString(),
            DeviceDetailsNavigation(
                navController, viewModel, showImeiSelectionDialog, selectedPackage
            )
        )
    }
}
