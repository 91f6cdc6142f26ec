/*
 * Opens the device-released dialog by setting its flag to true; ReleaseDeviceAction passes it to
 * releaseDevice.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

import androidx.compose.runtime.MutableState

internal class ShowDeviceReleasedDialogAction(
    private val showDeviceReleasedDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDeviceReleasedDialog.value = true
    }
}
