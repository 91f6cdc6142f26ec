/*
 * Binds one sale into a package callback. A row that reports only the chosen package still gives
 * onSelected both the sale and the package.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.models.devices.DeviceDataCashSale.CashSalePackageId

internal class PackageSelectAction(
    private val onSelected: (DeviceDataCashSale, DeviceDataCashSale.CashSalePackageId) -> Unit,
    private val sale: DeviceDataCashSale,
) : Function1<CashSalePackageId, Unit> {
    override fun invoke(it: CashSalePackageId) {
        onSelected(sale, it)
    }
}
