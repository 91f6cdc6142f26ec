/*
 * Fills a lazy list with one row per device sale in the filtered list. Drawing each row is handed
 * to ItemContent, and each package pick goes to onSelected.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.shared.SharedPrefHelper

internal class DeviceListItems(
    private val filteredList: State<List<DeviceDataCashSale>>,
    private val sharedPrefHelper: SharedPrefHelper?,
    private val onSelected: (DeviceDataCashSale, DeviceDataCashSale.CashSalePackageId) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Read once per invocation, so the row count and the rows come from the list as it is at
        // that moment.
        val list = filteredList.value
        // One ItemContent is built here and shared by every row slot.
        val content = ItemContent(
            list,
            sharedPrefHelper,
            onSelected,
        )
        lazyColumn.items(
            count = list.size,
            key = null,
            contentType = ItemContentTypeAccessor(
                NullItemKey,
                list
            ),
            itemContent = { index -> content(this, index) }
        )
    }
}
