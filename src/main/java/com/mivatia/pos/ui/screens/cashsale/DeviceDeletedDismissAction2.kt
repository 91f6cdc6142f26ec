/*
 * Works like DeviceDeletedDismissAction1: it hides the device-deleted dialog first, then performs
 * the activity's back press.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState

internal class DeviceDeletedDismissAction2(
    private val activity: CashSaleActivity,
    private val showDeviceDeletedDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDeviceDeletedDialog.value = false
        activity.onBackPressed()
    }
}
