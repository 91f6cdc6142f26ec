/*
 * Lets a user build a list of IMEIs, choose a destination store, attach a proof-of-transfer photo
 * and submit them through the transferStock callback. The scanner and capture activities are
 * launched for a result, and their string extras feed the IMEI input and the selectedProof state.
 * The Add action pushes the typed IMEI onto the front of a state list, which StockList shows with
 * per-item removal. Transfer checks the list, the proof and the store in that order. It then calls
 * transferStock in a coroutine with the IMEIs joined by commas, and clears the form only when the
 * response is non-null.
 */
package com.mivatia.pos.ui.screens.inventory

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.inventory.StockTransferResponse
import com.mivatia.pos.ui.components.ImageCaptureUI
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.screens.barcode.QRScannerActivity
import com.mivatia.pos.ui.screens.capture.CaptureActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.Utils
import ir.kaaveh.sdpcompose.sdp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.OutlinedAutocompleteDropDownWithFilter

/**
 * All form state lives inside this composable through remember; the caller supplies only the store
 * list, the suspend transfer function and the dialog callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
internal fun TransferPage(
    modifier: Modifier = Modifier,
    transferStock: suspend (imeis: String, filePath: String?, assignBy: Int?) -> StockTransferResponse?,
    storesList: List<AgentModel.StoreModel>,
    showErrorDialog: (String) -> Unit,
    showSuccessDialog: (String) -> Unit,
) {
    val context = LocalContext.current
    // The Add action reads this field's text, and both Add and a successful transfer reset it to
    // an empty string.
    val imeiState = rememberPOSEditableUserInputState(
        label = stringResource(R.string.imei1),
        inputType = "imei1",
    )
    // Launcher to receive barcode from your existing QRScannerActivity
    val imei1ScannerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Nothing changes unless the scanner returns RESULT_OK with a non-null
            // ARG_QR_SCAN_RESULT extra, so a cancelled scan keeps whatever was already typed.
            result.data?.let { data ->
                if (data.hasExtra("ARG_QR_SCAN_RESULT")) {
                    // The scan result replaces the whole field content rather than being appended
                    // to it.
                    data.getStringExtra("ARG_QR_SCAN_RESULT")?.let { scanResult ->
                        imeiState.updateText("$scanResult") // hydrate the input with the scan result
                    }
                }
            }
        }
    }

    // The store starts unselected, so Transfer is rejected until one is picked.
    var selectedStore by remember { mutableStateOf<AgentModel.StoreModel?>(null) }
    // This list is seeded from storesList on first composition and rebuilt from the full
    // storesList on every query, so successive filters never narrow an already filtered list.
    var filteredStores by remember { mutableStateOf(storesList) }
    // This holds the ARG_IMAGE_URI string returned by the capture activity; null means no proof
    // yet, which blocks Transfer.
    var selectedProof by remember { mutableStateOf<String?>(null) }
    val captureResultLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val data = result.data
                // If the capture activity returns OK without this extra, the previously captured
                // proof stays selected.
                val capturedDoc = data?.getStringExtra("ARG_IMAGE_URI")
                if (capturedDoc != null) {
                    selectedProof = capturedDoc
                }
            }
        }
    // A snapshot state list, so adds and removals recompose StockList; the newest IMEI sits at
    // index 0.
    val imeiList = remember { mutableStateListOf<String>() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // This scope is tied to the composition, so a running transfer is cancelled if TransferPage
    // leaves the screen.
    val scope = rememberCoroutineScope()
    LazyColumn(
        modifier = modifier,
    ) {
        // The whole form is one lazy item, so all of its parts compose and scroll together.
        item {
            Spacer(modifier = Modifier.height(10.sdp))
            OutlinedAutocompleteDropDownWithFilter(
                items = filteredStores,
                itemIfSelected = { it?.groupStore?.name ?: it?.groupStore?.storeSlug ?: ""},
                label = stringResource(R.string.store),
                isSearchable = true,
                modifier = Modifier,
                selectedItem = selectedStore,
                onItemSelected = {
                    selectedStore = it
                },
                onSearchQueryChanged = { query ->
                    filteredStores = if (query.isBlank()) {
                        // A blank query, whether empty or only whitespace, restores every store.
                        storesList
                    } else {
                        // Matching is a case-insensitive substring test on name or slug; for
                        // example, query "nor" matches a store named "NORTH", and a store with a
                        // null groupStore never matches.
                        storesList.filter {
                            (it.groupStore?.name?.contains(query, ignoreCase = true) == true) ||
                                    it.groupStore?.storeSlug?.contains(query, ignoreCase = true) == true
                        }
                    }
                },
            )
            Spacer(modifier = Modifier.height(10.sdp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LeadEditableUserInput(
                    modifier = Modifier.fillMaxWidth(),
                    state = imeiState,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    isRequired = true,
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Default.QrCodeScanner,
                            contentDescription = null,
                            modifier = Modifier.clickable {
                                // The scanned value comes back through imei1ScannerLauncher, which
                                // writes it into imeiState.
                                imei1ScannerLauncher.launch(
                                    Intent(
                                        context,
                                        QRScannerActivity::class.java
                                    )
                                )
                            }
                        )
                    },
                )
            }
            Spacer(modifier = Modifier.height(10.sdp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = POSDimens.spacingMedium),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                POSTextPopinsRegular(
                    text = stringResource(R.string.add),
                    color = MaterialTheme.colorScheme.primaryContainer,
                    modifier = Modifier.clickable {
                        // Only emptiness is checked here, not the length or digits of the IMEI;
                        // the keyboard is hidden after each successful add.
                        if (imeiState.isEmpty().not()) {
                            keyboardController?.hide()
                            // Inserting at 0 puts the newest entry first; adding A then B gives
                            // [B, A], which Transfer later sends as "B,A".
                            imeiList.add(0, imeiState.text)
                            imeiState.updateText("")
                        } else {
                            // Display Error message
                            if (selectedStore == null) {
                                // With an empty IMEI field, the missing-store message takes
                                // precedence; the IMEI message appears only once a store is
                                // chosen.
                                Utils.showToast(
                                    context,
                                    context.getString(R.string.please_select_valid_store)
                                )
                            } else {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.please_enter_a_valid_imei),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                )
            }
            Spacer(modifier = Modifier.height(10.sdp))
            ImageCaptureUI(
                modifier = Modifier.fillMaxWidth(),
                imagePath = selectedProof,
                onRenderCamera = {
                    val intent = Intent(context, CaptureActivity::class.java).apply {
                        // All three extras carry the same proof_of_transfer string.
                        putExtra(
                            "ARG_DOC_TYPE",
                            context.getString(R.string.proof_of_transfer)
                        )
                        putExtra(
                            "ARG_SCAN_TYPE",
                            context.getString(R.string.proof_of_transfer)
                        )
                        putExtra(
                            "ARG_DOC_NAME",
                            context.getString(R.string.proof_of_transfer)
                        )
                    }
                    captureResultLauncher.launch(intent)
                }
            )
            Spacer(modifier = Modifier.height(POSDimens.spacingExtraLarge))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                POSButton(
                    text = stringResource(R.string.transfer),
                    onClick = {
                        if (imeiList.isEmpty()) {
                            // Checks run in a fixed order (empty list, missing proof, missing
                            // store or groupStore), and the first failure shows its message and
                            // stops the transfer.
                            showErrorDialog(context.getString(R.string.please_add_an_imei_into_list))
                        } else if (selectedProof == null) {
                            showErrorDialog(context.getString(R.string.please_click_the_image_of_stock))
                        } else if (selectedStore?.groupStore == null) {
                            showErrorDialog(context.getString(R.string.please_select_valid_store))
                        } else {
                            // The suspend transferStock call runs on Dispatchers.IO, launched from
                            // the click handler.
                            scope.launch(Dispatchers.IO) {
                                // IMEIs are joined with a bare comma, for example ["B","A"]
                                // becomes "B,A"; assignBy is the selected store's groupStore id,
                                // which the check above has already found non-null.
                                val res = transferStock(
                                    imeiList.joinToString(","),
                                    selectedProof,
                                    selectedStore!!.groupStore!!.id,
                                )
                                // On a null response, the list, the proof and the input stay as
                                // they were, so the user can retry; the selected store is kept in
                                // both outcomes.
                                if (res != null) {
                                    // Clear list
                                    imeiList.clear()
                                    selectedProof = null
                                    imeiState.updateText("")
                                }
                            }
                        }
                    }
                )
            }
            Spacer(modifier = Modifier.height(POSDimens.spacingExtraLarge))
            // The removal lambda uses only the index, which refers to the current newest-first
            // order, and ignores the second argument.
            StockList(
                imeiList,
                { index, _ -> imeiList.removeAt(index) },
                Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * The preview renders only the theme wrapper, with no page content inside.
 */
@Composable
@Preview(
    showBackground = true
)
private fun PreviewStocksPage() {
    CreditHivePOSV3Theme {

    }
}
