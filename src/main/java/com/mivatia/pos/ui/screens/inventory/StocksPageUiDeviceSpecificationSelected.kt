/*
 * Selection callback that only records the chosen device specification in shared Compose state, so
 * every reader of that state recomposes.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.compose.runtime.MutableState
import com.mivatia.pos.models.inventory.DeviceSpecificationModel

internal class StocksPageUiDeviceSpecificationSelected(
    private val selectedDeviceSpecification: MutableState<DeviceSpecificationModel?>
) : (DeviceSpecificationModel) -> Unit {
    override fun invoke(it: DeviceSpecificationModel) {
        selectedDeviceSpecification.value = it
    }
}
