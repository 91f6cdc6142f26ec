/*
 * Hides the device-released dialog by writing false to the shared MutableState flag it was built
 * with.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

import androidx.compose.runtime.MutableState

internal class HideDeviceReleasedDialogAction(
    private val showDeviceReleasedDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDeviceReleasedDialog.value = false
    }
}
