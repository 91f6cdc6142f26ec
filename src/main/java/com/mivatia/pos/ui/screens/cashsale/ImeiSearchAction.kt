/*
 * Runs the IMEI search for the device currently held in the IMEI selection dialog state, as a
 * suspend callback.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState
import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale
import kotlinx.coroutines.CoroutineScope

internal class ImeiSearchAction(
    private val viewModel: DeviceListViewModelCashSale,
    private val showImeiSelectionDialog: MutableState<DeviceDataCashSale?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when no device is set; the device and its id must be non-null or !! throws.
        showImeiSelectionDialog.value?.let { selectedDevice ->
            viewModel.searchImei(selectedDevice.device!!.id!!)
        }
    }
}
