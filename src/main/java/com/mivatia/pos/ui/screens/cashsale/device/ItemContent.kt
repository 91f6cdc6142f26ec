/*
 * Draws the sale at the given index. It binds that sale into a PackageSelectAction, so a picked
 * package reaches onSelected together with its sale.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.shared.SharedPrefHelper

internal class ItemContent(
    private val items: List<DeviceDataCashSale>,
    private val sharedPrefHelper: SharedPrefHelper?,
    private val onSelected: (DeviceDataCashSale, DeviceDataCashSale.CashSalePackageId) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val sale = items[index]
        ItemRow(
            sale,
            PackageSelectAction(onSelected, sale),
            sharedPrefHelper!!,
        )
    }

}
