/*
 * Binds one package to a selection callback, giving a no-argument action that reports that package
 * each time it is invoked.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import com.mivatia.pos.models.devices.DeviceDataCashSale.CashSalePackageId

internal class SelectPackageAction(
    private val onSelected: (CashSalePackageId) -> Unit,
    private val packageItem: CashSalePackageId,
) : Function0<Unit> {
    override fun invoke() {
        onSelected(packageItem)
    }
}
