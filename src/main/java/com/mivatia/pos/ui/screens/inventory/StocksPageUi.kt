/*
 * Builds the add-stock screen: it holds text inputs for the serial and two IMEIs plus selection
 * state for supplier, invoice, device code, specification and warehouse, and passes all of it to
 * StocksPageUiItemContent inside a single LazyColumn item. Three launchers each write one scanned
 * value into one field. A fourth receives an image path and, in a coroutine, hands it with
 * onExtract and the three inputs to extractAndFillImeis. When paymentSuccessDialog holds a
 * response, a dialog shows its message: confirming clears it and calls goBack, while dismissing
 * clears the three inputs and the dialog.
 */
package com.mivatia.pos.ui.screens.inventory

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.mivatia.pos.R
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.inventory.AddStockRequest
import com.mivatia.pos.models.inventory.AddStockResponse
import com.mivatia.pos.models.inventory.DeviceSpecificationModel
import com.mivatia.pos.models.inventory.ExtractIMEIResponse
import com.mivatia.pos.models.inventory.LocalSupplierModel
import com.mivatia.pos.models.inventory.OEMNameResponseModel
import com.mivatia.pos.models.inventory.PurchaseListModel
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.dialog.CustomAlertDialog
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import kotlinx.coroutines.launch

/**
 * The fetch callbacks return nothing and are fired for their side effects, whereas addStock and
 * onExtract are suspend functions whose nullable results are used.
 */
@Composable
fun StocksPageUi(
    modifier: Modifier = Modifier,
    dropDownLists: HashMap<String, List<Any>?>,
    addStock: suspend (AddStockRequest) -> AddStockResponse?,
    fetchPurchases: (String) -> Unit,
    fetchDeviceModels: (String) -> Unit,
    fetchDeviceSpecifications: (String, String) -> Unit,
    onExtract: suspend (String) -> ExtractIMEIResponse.ExtractedIMEIData?,
    goBack: () -> Unit,
    warehouses: List<AgentModel.WarehouseModel>
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val serial = rememberPOSEditableUserInputState(
        stringResource(id = R.string.serial),
        "serial"
    )

    val imei1 = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.imei1),
        "imei1"
    )
    val imei2 = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.imei2),
        "imei2"
    )

    // The IMEI 1 field is overwritten only when the result is RESULT_OK, carries the
    // "ARG_QR_SCAN_RESULT" extra and that string is non-null. A cancelled scan leaves the current
    // text untouched.
    val imei1ScannerLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                if (it.data?.hasExtra("ARG_QR_SCAN_RESULT") == true) {
                    val qrScanResult = it.data?.getStringExtra("ARG_QR_SCAN_RESULT")
                    if (qrScanResult != null) {
                        imei1.updateText(qrScanResult)
                    }
                }
            }
        }

    // This follows the same rules as the IMEI 1 launcher but writes into imei2. Each field has its
    // own launcher because the target is fixed when the callback is registered.
    val imei2ScannerLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                if (it.data?.hasExtra("ARG_QR_SCAN_RESULT") == true) {
                    val qrScanResult = it.data?.getStringExtra("ARG_QR_SCAN_RESULT")
                    if (qrScanResult != null) {
                        imei2.updateText(qrScanResult)
                    }
                }
            }
        }

    // This follows the same rules again and writes the scanned value into the serial input.
    val serialScannerLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                if (it.data?.hasExtra("ARG_QR_SCAN_RESULT") == true) {
                    val qrScanResult = it.data?.getStringExtra("ARG_QR_SCAN_RESULT")
                    if (qrScanResult != null) {
                        serial.updateText(qrScanResult)
                    }
                }
            }
        }

    // This scope belongs to the composition, so an extraction still running is cancelled if the
    // screen leaves composition.
    val captureScope = rememberCoroutineScope()
    val captureResultLauncher =
        rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
            // The "ARG_IMAGE_URI" extra is read as a string and passed on as fileUri. A missing
            // extra or a non-OK result starts no extraction.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val imagePath = it.data?.getStringExtra("ARG_IMAGE_URI")
                if (imagePath != null) {
                    captureScope.launch {
                        extractAndFillImeis(
                            onExtract = onExtract,
                            fileUri = imagePath,
                            imei1Input = imei1,
                            imei2Input = imei2,
                            serialInput = serial
                        )
                    }
                }
            }
        }


    // These selections live in remember, so they survive recomposition and are not reset after a
    // stock is added.
    val selectedSupplier = remember {
        mutableStateOf<LocalSupplierModel?>(null)
    }
    val selectedInvoice = remember {
        mutableStateOf<PurchaseListModel?>(null)
    }
    val selectedDeviceCode = remember {
        mutableStateOf<OEMNameResponseModel?>(null)
    }

    // A non-null value here makes the dialog below visible. Within this file it is only ever
    // cleared.
    val paymentSuccessDialog = remember {
        mutableStateOf<AddStockResponse?>(null)
    }

    val selectedDeviceSpecification = remember {
        mutableStateOf<DeviceSpecificationModel?>(null)
    }

    val selectedWarehouse = remember {
        mutableStateOf<AgentModel.WarehouseModel?>(null)
    }
    // This list is seeded from warehouses once. Because remember has no key, a later change to the
    // warehouses argument does not reset it.
    val filteredWarehouses = remember {
        mutableStateOf<List<AgentModel.WarehouseModel>>(warehouses)
    }

    LazyColumn(
        modifier = modifier
    ) {
        item {
            // StocksPageUiItemContent returns a function, which is invoked at once with this
            // item's scope through (this).
            StocksPageUiItemContent(
                dropDownLists = dropDownLists,
                fetchPurchases = fetchPurchases,
                fetchDeviceModels = fetchDeviceModels,
                fetchDeviceSpecifications = fetchDeviceSpecifications,
                serial = serial,
                imei1 = imei1,
                imei2 = imei2,
                filteredWarehouses = filteredWarehouses,
                selectedWarehouse = selectedWarehouse,
                warehouses = warehouses,
                selectedSupplier = selectedSupplier,
                selectedInvoice = selectedInvoice,
                selectedDeviceCode = selectedDeviceCode,
                selectedDeviceSpecification = selectedDeviceSpecification,
                captureResultLauncher = captureResultLauncher,
                context = context,
                serialScannerLauncher = serialScannerLauncher,
                imei1ScannerLauncher = imei1ScannerLauncher,
                imei2ScannerLauncher = imei2ScannerLauncher,
                coroutineScope = coroutineScope,
                addStock = addStock,
                paymentSuccessDialog = paymentSuccessDialog,
            )(this)
        }


    }
    // The dialog is composed after the list, so it appears on top of it whenever a response is
    // held.
    if (paymentSuccessDialog.value != null) {
        val title = stringResource(R.string.stock_added)
        // A response without a message shows an empty body instead of failing.
        val message = paymentSuccessDialog.value?.message.orEmpty()
        val cta1 = stringResource(R.string.add_more)
        val cta2 = stringResource(R.string.complete)

        // Stable lambdas
        val navigateHome = remember(goBack) {
            { paymentSuccessDialog.value = null; goBack() }
        }
        // Keying on the three input states keeps the same lambda instance across recompositions.
        // Only the serial and IMEI fields are cleared, so the supplier, invoice, device and
        // warehouse choices carry over to the next unit.
        val dismiss = remember(imei1, imei2, serial) {
            {
                imei1.updateText("")
                imei2.updateText("")
                serial.updateText("")
                paymentSuccessDialog.value = null
            }
        }

        // The dismiss button, labelled "add more", resets the fields to stay on the page. The
        // confirm button, labelled "complete", closes the dialog and leaves through goBack.
        CustomAlertDialog(
            titleText = title,
            contentText = message,
            dismissButtonText = cta1,
            confirmButtonText = cta2,
            onConfirmation = navigateHome,
            onDismissRequest = dismiss
        )
    }


}

/**
 * Renders the screen inside the app theme for the design-time preview only.
 */
@Preview
@Composable
private fun PreviewStocksPage() {
    CreditHivePOSV3Theme {
        previewStocksPageContent()
    }

}

@Composable
private fun previewStocksPageContent() {
    // addStock and onExtract return null here, so the preview never shows the dialog or fills any
    // field. With an empty warehouse list and empty drop-down map, the preview renders with no
    // options to choose.
    StocksPageUi(
        dropDownLists = HashMap(),
        addStock = { null },
        fetchPurchases = {},
        fetchDeviceModels = {},
        fetchDeviceSpecifications = { _, _ -> },
        onExtract = { null },
        goBack = {},
        warehouses = emptyList()
    )
}
