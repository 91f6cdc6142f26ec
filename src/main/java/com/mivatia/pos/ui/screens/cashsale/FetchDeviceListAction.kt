/*
 * Wraps the view model's device list fetch in a no-argument callback object.
 */
package com.mivatia.pos.ui.screens.cashsale

import com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale

internal class FetchDeviceListAction(
    private val viewModel: DeviceListViewModelCashSale,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchDeviceList()
    }
}
