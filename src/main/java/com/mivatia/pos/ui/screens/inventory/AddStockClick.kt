/*
 * Acts as the stock form's submit handler. It gathers the selected supplier, invoice, device code,
 * specification and warehouse, plus the typed serial and IMEI fields, into one add-stock request.
 * It first checks the required fields on the calling thread. If any is missing, it shows a toast
 * and stops; otherwise it launches the request on the IO dispatcher. A non-null response is
 * written into the dialog state, which is the only signal of success.
 */
package com.mivatia.pos.ui.screens.inventory

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.mivatia.pos.R
import com.mivatia.pos.models.agent.AgentModel.WarehouseModel
import com.mivatia.pos.models.inventory.AddStockRequest
import com.mivatia.pos.models.inventory.AddStockResponse
import com.mivatia.pos.models.inventory.DeviceSpecificationModel
import com.mivatia.pos.models.inventory.LocalSupplierModel
import com.mivatia.pos.models.inventory.OEMNameResponseModel
import com.mivatia.pos.models.inventory.PurchaseListModel
import com.mivatia.pos.ui.components.POSEditableUserInputState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every state holder is shared with the screen by reference, so submit reads whatever the UI last
 * wrote into it.
 */
internal class AddStockClick(
    private val imei1: POSEditableUserInputState,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val selectedSupplier: MutableState<LocalSupplierModel?>,
    private val selectedInvoice: MutableState<PurchaseListModel?>,
    private val selectedDeviceCode: MutableState<OEMNameResponseModel?>,
    private val selectedDeviceSpecification: MutableState<DeviceSpecificationModel?>,
    private val selectedWarehouse: MutableState<WarehouseModel?>,
    private val addStock: suspend (AddStockRequest) -> AddStockResponse?,
    private val stockSerialNumber: POSEditableUserInputState,
    private val imei2: POSEditableUserInputState,
    private val showPaymentSuccessDialog: MutableState<AddStockResponse?>
) : () -> Unit {
    override fun invoke() {
        submitStock()
    }

    // Validates the form, then submits the stock entry in the background.
    fun submitStock() {
        val supplier = selectedSupplier.value
        val invoice = selectedInvoice.value
        val model = selectedDeviceCode.value
        val specification = selectedDeviceSpecification.value

        // The serial number and second IMEI are not checked, so an empty serial is sent. The
        // supplier is checked but never put into the request.
        if (supplier == null || invoice == null || model == null || specification == null || imei1.isEmpty() || selectedWarehouse.value == null) {
            Toast.makeText(context, context.getString(R.string.all_fields_are_required), Toast.LENGTH_SHORT).show()
            return
        }

        coroutineScope.launch(Dispatchers.IO) {

            // State is read again inside the coroutine instead of reusing the checked locals.
            // These ids therefore stay nullable and pick up any change made after the click.
            val purchaseOrderId = selectedInvoice.value?.purchaseOrderId
            val modelCode = selectedDeviceCode.value?.modelCode
            val serialNumber = stockSerialNumber.text
            // This local shadows the field, but its initializer still refers to the constructor
            // property.
            val imei1 = imei1.text
            val imei2 = if (!imei2.isEmpty()) imei2.text else ""
            val specificationId = selectedDeviceSpecification.value?.id
            val warehouseId = selectedWarehouse.value?.id

            val request = AddStockRequest(
                purchaseOrderId = purchaseOrderId,
                modelCode = modelCode,
                specificationId = specificationId,
                serialNumber = serialNumber,
                imei = imei1,
                imei2 = imei2,
                warehouseId = warehouseId
            )

            // A null response ends the coroutine with no toast and no dialog.
            val result = addStock(request)
            result?.let {
                withContext(Dispatchers.Default) {
                    showPaymentSuccessDialog.value = it
                }
            }
        }

    }
}
