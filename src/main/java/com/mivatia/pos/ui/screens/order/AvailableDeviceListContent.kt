/*
 * Fills a lazy list with one ItemRow per device, with each row's package and custom package
 * callbacks bound to that row's device.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.mivatia.pos.models.devices.CustomPackage
import com.mivatia.pos.models.devices.DeviceList
import com.mivatia.pos.models.devices.Package
import com.mivatia.pos.shared.SharedPrefHelper

internal class AvailableDeviceListContent(
    private val deviceList: State<List<DeviceList>>,
    private val sharedPrefHelper: SharedPrefHelper,
    private val onSelected: (DeviceList, Package) -> Unit,
    private val onCustomPackageClicked: (DeviceList, CustomPackage) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Reads the list once, so the count and every index lookup use the same list; an empty list
     * adds no items.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        val list = deviceList.value
        // Items have no key; content type is null for every item.
        lazyColumn.items(
            count = list.size,
            key = null,
            contentType = ContentTypeLookup(NullContentType, list),
        ) { i ->
            val item = list[i]
            // Each row gets handlers that pair the tapped package with this row's device before
            // calling the outer callbacks.
            ItemRow(item, PackageSelectedHandler(onSelected, item), CustomPackageSelectedHandler(onCustomPackageClicked, item), sharedPrefHelper)
        }
    }
}
