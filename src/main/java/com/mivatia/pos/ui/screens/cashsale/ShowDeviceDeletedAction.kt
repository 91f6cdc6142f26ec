/*
 * Raises the device-deleted dialog by setting its flag; the DeviceDeletedDismissAction classes
 * reset it.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState

internal class ShowDeviceDeletedAction(
    private val showDeviceDeletedDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDeviceDeletedDialog.value = true
    }
}
