/*
 * Inverts the shared torch flag first and then reports the updated value to onTorchStateChanged on
 * each invocation.
 */
package com.mivatia.pos.ui.screens.capture

import androidx.compose.runtime.MutableState

class TorchToggleAction2(
    private val onTorchStateChanged: (Boolean) -> Unit,
    private val isTorchEnabledState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isTorchEnabledState.value = !isTorchEnabledState.value
        onTorchStateChanged(isTorchEnabledState.value)
    }
}
