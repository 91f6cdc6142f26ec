/*
 * Stores the add-stock response in the dialog state, replacing any earlier value, so readers of
 * that state recompose with it.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.compose.runtime.MutableState
import com.mivatia.pos.models.inventory.AddStockResponse

internal fun StocksPageUiPaymentSuccessUpdate(
    result: AddStockResponse,
    paymentSuccessDialog: MutableState<AddStockResponse?>
) {
    paymentSuccessDialog.value = result
}
