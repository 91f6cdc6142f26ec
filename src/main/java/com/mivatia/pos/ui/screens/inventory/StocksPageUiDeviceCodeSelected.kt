/*
 * Selection callback for a device code. It stores the chosen model in shared state, then requests
 * its specifications using the current invoice's purchase order id and the model code.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.compose.runtime.MutableState
import com.mivatia.pos.models.inventory.OEMNameResponseModel
import com.mivatia.pos.models.inventory.PurchaseListModel

internal class StocksPageUiDeviceCodeSelected(
    private val fetchDeviceSpecifications: (String, String) -> Unit,
    private val selectedDeviceCode: MutableState<OEMNameResponseModel?>,
    private val selectedInvoice: MutableState<PurchaseListModel?>
) : (OEMNameResponseModel) -> Unit {
    override fun invoke(it: OEMNameResponseModel) {
        selectedDeviceCode.value = it
        // A missing invoice is sent as an empty string, and so is a null model code, rather than
        // the request being skipped.
        fetchDeviceSpecifications(
            selectedInvoice.value?.purchaseOrderId ?: "",
            selectedDeviceCode.value?.modelCode ?: ""
        )
    }
}
