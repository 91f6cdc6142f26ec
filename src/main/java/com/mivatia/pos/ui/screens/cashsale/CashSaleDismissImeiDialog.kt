/*
 * Closes the IMEI selection dialog by clearing the shared state that holds the dialog's device.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState

import com.mivatia.pos.models.devices.DeviceDataCashSale

class CashSaleDismissImeiDialog(
    private val showImeiSelectionDialog: MutableState<DeviceDataCashSale?>,
) : () -> Unit {
    override fun invoke() {
        showImeiSelectionDialog.value = null
    }
}
