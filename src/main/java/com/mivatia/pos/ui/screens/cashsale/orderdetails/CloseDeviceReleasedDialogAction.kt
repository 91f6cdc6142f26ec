/*
 * A function object that closes the device-released dialog by setting its shared Compose state
 * flag to false.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

import androidx.compose.runtime.MutableState

internal class CloseDeviceReleasedDialogAction(
    private val showDeviceReleasedDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDeviceReleasedDialog.value = false
    }
}
