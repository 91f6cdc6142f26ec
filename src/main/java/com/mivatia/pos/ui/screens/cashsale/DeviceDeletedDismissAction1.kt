/*
 * Closes the device-deleted dialog by resetting its flag, then leaves the screen through the
 * activity's back press.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState

internal class DeviceDeletedDismissAction1(
    private val activity: CashSaleActivity,
    private val showDeviceDeletedDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDeviceDeletedDialog.value = false
        activity.onBackPressed()
    }
}
