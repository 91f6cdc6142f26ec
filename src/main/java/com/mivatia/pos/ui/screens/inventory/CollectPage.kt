/*
 * Renders a scrollable form that gathers IMEIs into a list and submits them, joined by commas,
 * against one chosen store through the collectStock callback. The role flags read from helper
 * decide which picker is shown: warehouse managers choose from storesList and are matched by each
 * item's groupStore, while everyone else chooses from storeAssignedList. IMEIs are typed or filled
 * in by a scanner activity, and Add pushes the current text onto the front of imeiList and clears
 * the field. Collect All requires a non-empty list and a selected store before it launches the
 * suspend call. It clears the list and the field only when a non-null response comes back.
 */
package com.mivatia.pos.ui.screens.inventory

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview

import com.mivatia.pos.R
import com.mivatia.pos.models.agent.AgentModel.AssignedStore
import com.mivatia.pos.models.agent.AgentModel.StoreModel
import com.mivatia.pos.models.inventory.AccecptStockTransferResponse
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.screens.barcode.QRScannerActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens

import ir.kaaveh.sdpcompose.sdp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.OutlinedAutocompleteDropDownWithFilter

/**
 * A null result from collectStock is the only failure signal this screen reacts to, and the
 * contents of a non-null response are never read. A null helper makes both role flags false, so
 * the assigned-stores picker is used.
 */
@Composable
fun CollectPage(
    modifier: Modifier = Modifier,
    collectStock: suspend (String, Int) -> AccecptStockTransferResponse?,
    storesList: List<StoreModel>,
    storeAssignedList: List<AssignedStore>,
    showErrorDialog: (String) -> Unit,
    helper: SharedPrefHelper?,
) {
    // Holds the typed or scanned IMEI; both Add and a successful collect reset it with
    // updateText("").
    val imei1 = rememberPOSEditableUserInputState(
        label = stringResource(R.string.imei1),
        hint = "imei1"
    )

    // Must be registered during composition so the scanner icon's click handler can launch it
    // later; the callback runs when the scanner activity returns.
    val imei1ScannerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled scan, or a result without the extra, leaves the field untouched; a
        // successful scan replaces the current text rather than appending to it.
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { intent ->
                if (intent.hasExtra("ARG_QR_SCAN_RESULT")) {
                    val result = intent.getStringExtra("ARG_QR_SCAN_RESULT")
                    result?.let { scanResult ->
                        imei1.updateText(scanResult)
                    }
                }
            }
        }
    }

    // Only one of these two selections is used for a given role; the other stays null.
    var selectedStore by remember { mutableStateOf<StoreModel?>(null) }
    var selectedAssignedStore by remember { mutableStateOf<AssignedStore?>(null) }
    // A snapshot state list, so adds and removals recompose StockList; index 0 always holds the
    // most recently added IMEI.
    val imeiList = remember { mutableStateListOf<String>() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // A null helper or null agentData yields false here.
    val warehouseManager = helper?.agentData?.isWarehouseManager ?: false
    val storeManager = helper?.agentData?.isStoreManger ?: false
    // Local filtered list for autocomplete

    var filteredStoresList by remember { mutableStateOf(storesList) }

    // Both filtered lists start as the full lists and are replaced on each filter change; a blank
    // query restores the full list.
    var filteredAssignedStoresList by remember { mutableStateOf(storeAssignedList) }
    // The whole form, StockList included, sits in a single lazy item, so the IMEI rows are not
    // individual lazy items of this column.
    LazyColumn(
        modifier = modifier
    ) {
        item {
            Spacer(modifier = Modifier.height(10.sdp))

            if (warehouseManager) {

                // The label falls back from name to storeSlug to an empty string, so an entry with
                // a null groupStore shows a blank label and fails the store check at collect time.
                OutlinedAutocompleteDropDownWithFilter(
                    items = filteredStoresList,
                    getLabel = { item -> item.groupStore?.name ?: item.groupStore?.storeSlug ?: "" },
                    label = stringResource(R.string.store),
                    selectedValue = selectedStore,
                    enabled = true,
                    modifier = Modifier,
                    onItemSelected = { item ->
                        selectedStore = item
                    },
                    onFilterChanged = { query ->
                        // Custom filter logic: search name OR storeSlug
                        filteredStoresList = if (query.isBlank()) {
                            storesList
                        } else {
                            // Case-insensitive substring match on either field; for example, "nor"
                            // matches the name "North Hub" or the slug "store-north". An entry
                            // with both fields null never matches a non-blank query.
                            storesList.filter {
                                (it.groupStore?.name?.contains(
                                    query,
                                    ignoreCase = true
                                ) == true) ||
                                        (it.groupStore?.storeSlug?.contains(
                                            query,
                                            ignoreCase = true
                                        ) == true)
                            }
                        }
                    }
                )
            } else {

                // Same filtering rules as the warehouse picker, applied to the assigned store's
                // own name and store_slug fields.
                OutlinedAutocompleteDropDownWithFilter(
                    items = filteredAssignedStoresList,
                    getLabel = { item -> item.name ?: item.store_slug ?: "" },
                    label = stringResource(R.string.store),
                    selectedValue = selectedAssignedStore,
                    enabled = true,
                    modifier = Modifier,
                    onItemSelected = { item ->
                        selectedAssignedStore = item
                    },
                    onFilterChanged = { query ->
                        // Custom filter logic: search name OR store_slug
                        filteredAssignedStoresList = if (query.isBlank()) {
                            storeAssignedList
                        } else {
                            storeAssignedList.filter {
                                (it.name?.contains(
                                    query,
                                    ignoreCase = true
                                ) == true) ||
                                        (it.store_slug?.contains(
                                            query,
                                            ignoreCase = true
                                        ) == true)
                            }
                        }
                    }

                )
            }
            Spacer(modifier = Modifier.height(10.sdp))
            // The number keyboard is only an input hint; scanned text is written in unchanged,
            // whatever characters it contains.
            LeadEditableUserInput(
                state = imei1,
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                enabled = true,
                trailingIcon = {
                    Icon(
                        Icons.Default.QrCodeScanner,
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // Starts the scanner with no extras; its result arrives in the
                            // launcher callback above.
                            imei1ScannerLauncher.launch(
                                Intent(
                                    context,
                                    QRScannerActivity::class.java
                                )
                            )
                        }
                    )
                }
            )
            Spacer(modifier = Modifier.height(10.sdp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = POSDimens.spacingMedium),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End
            ) {
                POSTextPopinsRegular(
                    text = stringResource(R.string.add),
                    modifier = Modifier.clickable {
                        // Only emptiness is checked, so duplicates and any length are accepted,
                        // and the same IMEI can appear twice in the submitted string.
                        if (imei1.isEmpty().not()) {
                            keyboardController?.hide()
                            // Newest first: adding "111" then "222" gives ["222", "111"], which is
                            // later sent as "222,111".
                            imeiList.add(0, imei1.text)
                            imei1.updateText("")
                        } else {
                            Toast.makeText(
                                context,
                                context.getString(R.string.please_enter_a_valid_imei),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    color = MaterialTheme.colorScheme.primaryContainer
                )
            }
            Spacer(modifier = Modifier.height(POSDimens.spacingLarge))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End
            ) {
                POSButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.collect_all),
                    onClick = {
                        if (imeiList.isEmpty()) {
                            showErrorDialog(context.getString(R.string.please_add_an_imei_into_list))
                            return@POSButton
                        }
                        // Warehouse managers pick from the stores list, others from their assigned stores
                        if (if (warehouseManager) selectedStore?.groupStore == null else selectedAssignedStore == null) {
                            showErrorDialog(context.getString(R.string.please_select_valid_store))
                            return@POSButton
                        }
                        coroutineScope.launch(Dispatchers.IO) {
                            if (warehouseManager.not()) {
                                // Joined with commas and no spaces, for example "222,111".
                                val imeis = imeiList.joinToString(",")
                                // Assigned-store path: the store's own id is sent.
                                val resp = collectStock(imeis, selectedAssignedStore!!.id)
                                // A null response leaves the list and the field as they were, so
                                // the same batch can be retried.
                                if (resp != null) {
                                    imeiList.clear()
                                    imei1.updateText("")
                                }
                            } else {
                                val imeis = imeiList.joinToString(",")
                                val resp =
                                    collectStock(imeis, selectedStore?.groupStore!!.id)
                                if (resp != null) {
                                    imeiList.clear()
                                    imei1.updateText("")
                                }
                            }
                        }
                    },
                )

            }
            Spacer(modifier = Modifier.height(POSDimens.spacingExtraLarge))
            // The index passed to deleteItem is the row's position in imeiList, so removeAt deletes
            // exactly that entry.
            StockList(
                imeiList = imeiList,
                modifier = Modifier.fillMaxWidth(),
                deleteItem = { i, _ ->
                    imeiList.removeAt(i)
                }
            )
        }
    }
}

@Composable
@Preview
private fun PreviewStocksPage() {
    // The preview renders only the theme wrapper with empty content; CollectPage itself is not
    // called here.
    CreditHivePOSV3Theme {
    }
}
