/*
 * Renders one lazy-list item holding the add-stock form: searchable warehouse and supplier
 * drop-downs, then invoice, model-code and specification drop-downs, a capture button, serial and
 * two IMEI fields with scan icons, and an Add button. The caller owns every selection and field,
 * passing them in as MutableState or POSEditableUserInputState, so the form reads them and hands
 * them to handler objects. Selections cascade through the fetch callbacks: the supplier handler is
 * given fetchPurchases, the invoice handler fetchDeviceModels, and the model-code handler
 * fetchDeviceSpecifications. The option lists are read back from dropDownLists under string keys.
 * The Add handler gathers every selection and field, together with the suspend addStock, its
 * coroutine scope and the state for the success dialog.
 */
package com.mivatia.pos.ui.screens.inventory

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.mivatia.pos.R
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.inventory.AddStockRequest
import com.mivatia.pos.models.inventory.AddStockResponse
import com.mivatia.pos.models.inventory.DeviceSpecificationModel
import com.mivatia.pos.models.inventory.LocalSupplierModel
import com.mivatia.pos.models.inventory.OEMNameResponseModel
import com.mivatia.pos.models.inventory.PurchaseListModel
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSButtonWithIcon
import com.mivatia.pos.ui.components.POSEditableUserInputState
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlinx.coroutines.CoroutineScope
import unnamed.OutlinedAutocompleteDropDownWithFilter
import unnamed.OutlinedDropDown

/**
 * All constructor values come from the enclosing screen, and the only Compose state created here
 * is what invoke remembers. The fetch callbacks take string ids: a supplierId, a purchaseId, or a
 * supplierId plus an oemName.
 */
class StocksPageUiItemContent(
    private val dropDownLists: HashMap<String, List<Any>?>,
    private val fetchPurchases: (supplierId: String) -> Unit,
    private val fetchDeviceModels: (purchaseId: String) -> Unit,
    private val fetchDeviceSpecifications: (supplierId: String, oemName: String) -> Unit,
    private val serial: POSEditableUserInputState,
    private val imei1: POSEditableUserInputState,
    private val imei2: POSEditableUserInputState,
    private val filteredWarehouses: MutableState<List<AgentModel.WarehouseModel>>,
    private val selectedWarehouse: MutableState<AgentModel.WarehouseModel?>,
    private val warehouses: List<AgentModel.WarehouseModel>,
    private val selectedSupplier: MutableState<LocalSupplierModel?>,
    private val selectedInvoice: MutableState<PurchaseListModel?>,
    private val selectedDeviceCode: MutableState<OEMNameResponseModel?>,
    private val selectedDeviceSpecification: MutableState<DeviceSpecificationModel?>,
    private val captureResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val serialScannerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val imei1ScannerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val imei2ScannerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val coroutineScope: CoroutineScope,
    private val addStock: suspend (request: AddStockRequest) -> AddStockResponse?,
    private val paymentSuccessDialog: MutableState<AddStockResponse?>,
) {

    // As an operator invoke, an instance is called like a composable function from a lazy list
    // item, with that item's LazyItemScope passed in. The caller's states are read through .value
    // during composition, so changing any selection recomposes this item.
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(10.sdp))
        // This drop-down is fed filteredWarehouses, so filtering narrows the items shown. The
        // supplier drop-down below is fed its filtered list the same way.
        OutlinedAutocompleteDropDownWithFilter(
            datalist = filteredWarehouses.value,
            dropdownItem = StocksPageUiWarehouseName,
            label = stringResource(R.string.warehouse),
            isRequired = true,
            modifier = Modifier,
            value = selectedWarehouse.value,
            onItemSelect = remember { WarehouseSelected(selectedWarehouse) },
            onFilterChange = WarehouseFilter(warehouses, filteredWarehouses, selectedWarehouse)
        )

        Spacer(modifier = Modifier.height(10.sdp))

        // The safe cast checks only that the value is a List, because generic element types are
        // erased at run time. A missing key, a null entry or a non-list value all give an empty
        // list.
        val suppliersList = dropDownLists["KEY_SUPPLIERS"] as? List<LocalSupplierModel> ?: emptyList()
        // The filter callback writes into this state and the drop-down is fed from it; it is
        // reseeded whenever the supplier list changes.
        val filteredSuppliers = remember(suppliersList) { mutableStateOf(suppliersList) }

        // supplierItems reads filteredSuppliers.value during composition, which subscribes this
        // item, so every filter write redraws the list. The select handler is rebuilt only when
        // fetchPurchases changes identity, while onFilterChange is built anew on every
        // recomposition.
        OutlinedAutocompleteDropDownWithFilter(
            datalist = supplierItems(filteredSuppliers),
            dropdownItem = SupplierFullNameOrUsername,
            label = stringResource(R.string.supplier),
            isRequired = true,
            modifier = Modifier,
            value = selectedSupplier.value,
            onItemSelect = remember(fetchPurchases) { SupplierSelected(selectedSupplier, fetchPurchases) },
            onFilterChange = SupplierFilter(suppliersList, filteredSuppliers)
        )
        Spacer(modifier = Modifier.height(10.sdp))

        val purchaseOrders = dropDownLists["KEY_PURCHASE_ORDERS"] as? List<PurchaseListModel> ?: emptyList()
        // This state is seeded once from the first composition's list.
        val filteredPurchases = remember { mutableStateOf(purchaseOrders) }

        // The list shown is the raw purchaseOrders. dropDownLists is a plain HashMap, which
        // Compose does not observe, so a new entry appears only when this item recomposes for some
        // other reason, such as a change to a selection state.
        OutlinedDropDown(
            datalist = purchaseOrders,
            dropdownItem = PurchaseOrderLabel,
            label = stringResource(R.string.invoice_id),
            modifier = Modifier,
            value = selectedInvoice.value,
            isRequired = true,
            onItemSelect = remember(fetchDeviceModels) { PurchaseSelected(selectedInvoice, fetchDeviceModels) }
        )

        Spacer(modifier = Modifier.height(10.sdp))

        // Follows the same lookup rule as the supplier list: an absent or non-list KEY_OEM_NAMES
        // value yields an empty drop-down.
        val oemNames = dropDownLists["KEY_OEM_NAMES"] as? List<OEMNameResponseModel> ?: emptyList()
        val filteredOemNames = remember { mutableStateOf(oemNames) }

        // Besides fetchDeviceSpecifications, whose parameters are a supplierId and an oemName, the
        // model-code handler also receives selectedInvoice.
        OutlinedDropDown(
            datalist = oemNames,
            dropdownItem = ModelCodeOrEmpty,
            label = stringResource(R.string.model_number),
            modifier = Modifier,
            value = selectedDeviceCode.value,
            isRequired = true,
            onItemSelect = remember(fetchDeviceSpecifications) { StocksPageUiDeviceCodeSelected(fetchDeviceSpecifications, selectedDeviceCode, selectedInvoice) }
        )

        Spacer(modifier = Modifier.height(10.sdp))

        // An absent key gives an empty list, so the specification drop-down has no options until
        // the map holds this entry.
        val deviceSpecifications = dropDownLists["KEY_DEVICE_SPECIFICATIONS"] as? List<DeviceSpecificationModel> ?: emptyList()
        val filteredSpecifications = remember { mutableStateOf(deviceSpecifications) }

        // This handler receives only the selected-spec state and no fetch callback. Because
        // remember has no key here, the handler built on first composition is kept for later
        // recompositions.
        OutlinedDropDown(
            datalist = deviceSpecifications,
            dropdownItem = StocksPageUiDeviceModelName,
            label = stringResource(R.string.device_specifications),
            modifier = Modifier,
            value = selectedDeviceSpecification.value,
            isRequired = true,
            onItemSelect = remember { StocksPageUiDeviceSpecificationSelected(selectedDeviceSpecification) }
        )

        Spacer(modifier = Modifier.height(10.sdp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            POSTextPopinsRegular(stringResource(R.string.autofill_imei_serial), fontSize = 8.ssp)
            // The handler receives the capture launcher and the context. A
            // ManagedActivityResultLauncher delivers its result to the callback it was registered
            // with, which is set up where the launcher was created.
            POSButtonWithIcon(
                text = stringResource(R.string.capture_device_detail),
                modifier = Modifier.fillMaxWidth(),
                icon = painterResource(R.drawable.camera_logo),
                secondary = false,
                dual = false,
                onClick = StocksPageUiCaptureClick(captureResultLauncher, context)
            )
        }

        Spacer(modifier = Modifier.height(10.sdp))

        // The serial field takes free text, and Next moves focus onward; the two IMEI fields below
        // use the numeric keyboard.
        LeadEditableUserInput(
            state = serial,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            trailingIcon = { StocksPageUiSerialScanIcon(serialScannerLauncher, context) }
        )

        Spacer(modifier = Modifier.height(10.sdp))

        // IMEI 1 is the only one of the three fields that turns on enableWarning.
        LeadEditableUserInput(
            state = imei1,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            enableWarning = true,
            trailingIcon = { StocksPageUiImei1ScanIcon(imei1ScannerLauncher, context) }
        )

        Spacer(modifier = Modifier.height(10.sdp))

        // IMEI 2 is the last field, so its IME action is Done rather than Next.
        LeadEditableUserInput(
            state = imei2,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            trailingIcon = { StocksPageUiImei2ScanIcon(imei2ScannerLauncher, context) }
        )

        Spacer(modifier = Modifier.height(POSDimens.spacingExtraLarge))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // onClick is not a suspend function, so the handler is given coroutineScope to run the
            // suspending addStock. The nullable AddStockResponse state is passed on as
            // showPaymentSuccessDialog.
            POSButton(
                text = stringResource(R.string.add),
                onClick = AddStockClick(
                    imei1 = imei1,
                    coroutineScope = coroutineScope,
                    context = context,
                    selectedSupplier = selectedSupplier,
                    selectedInvoice = selectedInvoice,
                    selectedDeviceCode = selectedDeviceCode,
                    selectedDeviceSpecification = selectedDeviceSpecification,
                    selectedWarehouse = selectedWarehouse,
                    addStock = addStock,
                    stockSerialNumber = serial,
                    imei2 = imei2,
                    showPaymentSuccessDialog = paymentSuccessDialog,
                )
            )
        }

        Spacer(modifier = Modifier.height(10.sdp))
    }

    // These getters return state.value. When one is called from a composable, as supplierItems is
    // from invoke, the read subscribes that composable to the state.
    private fun supplierItems(state: MutableState<List<LocalSupplierModel>>): List<LocalSupplierModel> {
        return state.value
    }
    private fun purchaseItems(state: MutableState<List<PurchaseListModel>>): List<PurchaseListModel> {
        return state.value
    }
    private fun oemItems(state: MutableState<List<OEMNameResponseModel>>): List<OEMNameResponseModel> {
        return state.value
    }
    private fun specItems(state: MutableState<List<DeviceSpecificationModel>>): List<DeviceSpecificationModel> {
        return state.value
    }
    // Writing state.value notifies its readers. For a state made with plain mutableStateOf, such
    // as filteredSuppliers, the default structural-equality policy means assigning an equal list
    // causes no recomposition.
    fun setSupplierItems(state: MutableState<List<LocalSupplierModel>>, items: List<LocalSupplierModel>) {
        state.value = items
    }
    private fun setPurchaseItems(state: MutableState<List<PurchaseListModel>>, items: List<PurchaseListModel>) {
        state.value = items
    }
    private fun setOemItems(state: MutableState<List<OEMNameResponseModel>>, items: List<OEMNameResponseModel>) {
        state.value = items
    }

    // Like the other setters, it replaces the whole list in one assignment, so readers see the new
    // list as a single change.
    private fun setSpecItems(state: MutableState<List<DeviceSpecificationModel>>, items: List<DeviceSpecificationModel>) {
        state.value = items
    }
}
