/*
 * Fixes a device for the package callback, so a package tap calls onSelected with that device and
 * package.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.models.devices.DeviceList
import com.mivatia.pos.models.devices.Package

internal class PackageSelectedHandler(
    private val onSelected: (DeviceList, Package) -> Unit,
    private val item: DeviceList,
) : (Package) -> Unit {
    override fun invoke(it: Package) { onSelected(item, it) }
}
