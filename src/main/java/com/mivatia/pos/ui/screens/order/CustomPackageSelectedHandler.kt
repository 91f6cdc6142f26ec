/*
 * Turns the two-argument custom package callback into a one-argument callback by fixing the
 * device, so a row reports which device its tapped custom package belongs to.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.models.devices.CustomPackage
import com.mivatia.pos.models.devices.DeviceList

internal class CustomPackageSelectedHandler(
    private val onCustomPackageClicked: (DeviceList, CustomPackage) -> Unit,
    private val item: DeviceList,
) : (CustomPackage) -> Unit {
    override fun invoke(customPackage: CustomPackage) { onCustomPackageClicked(item, customPackage) }
}
