/*
 * Shows a screen that takes an IMEI, either typed or scanned, and passes it to a caller-supplied
 * suspend function that cancels a stock transfer. A QR scanner activity's result and the typed
 * text both write into the same input state. The button reads that state: empty input goes to the
 * error callback, otherwise the cancel call runs in a coroutine. The field is cleared only when
 * the call returns a non-null response.
 */
package com.mivatia.pos.ui.screens.inventory

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import com.mivatia.pos.R
import com.mivatia.pos.models.inventory.CancelStockTransferResponse
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.screens.barcode.QRScannerActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import ir.kaaveh.sdpcompose.sdp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A null result from cancelTransfer leaves the entered IMEI in place, and this screen shows no
 * error for it; reporting the failure is left to the caller.
 */
@Composable
fun CancelTransferPage(
    modifier: Modifier = Modifier,
    cancelTransfer: suspend (String) -> CancelStockTransferResponse?,
    showErrorDialog: (String) -> Unit
){
    val context = LocalContext.current
    val inputState = rememberPOSEditableUserInputState(stringResource(R.string.imei1), "imei1")

    // Only a RESULT_OK result that carries the ARG_QR_SCAN_RESULT extra changes the field, so a
    // cancelled or empty scan keeps whatever text was already there.
    val qrScannerLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == Activity.RESULT_OK){
            if(result.data != null && result.data!!.hasExtra("ARG_QR_SCAN_RESULT")){
                result.data?.getStringExtra("ARG_QR_SCAN_RESULT")?.let {
                    inputState.updateText(it)
                }
            }
        }
    }

    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.height(10.sdp))
        // The keyboard is set to digits only, but a scanned value is written through updateText
        // without any digit check.
        LeadEditableUserInput(
            state = inputState,
            modifier = Modifier.fillMaxWidth(),
            keyBoardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            enabled = true
        ) {
            // Tapping the icon starts QRScannerActivity, and its result comes back in the launcher
            // callback above.
            Icon(Icons.Filled.QrCodeScanner, null, modifier = Modifier.clickable {
                qrScannerLauncher.launch(Intent(context, QRScannerActivity::class.java))
            })
        }
        Spacer(modifier = Modifier.height(10.sdp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            POSButton(text = stringResource(R.string.cancel_transfer), modifier = Modifier.fillMaxWidth(), onClick = {
                if(inputState.isEmpty()){
                    showErrorDialog(context.getString(R.string.please_enter_a_valid_imei))
                }
                else {
                    // The coroutine uses a scope tied to this composable, so it is cancelled when
                    // the screen leaves composition. Both the call and the clearing of the field
                    // run on Dispatchers.IO.
                    coroutineScope.launch(Dispatchers.IO) {
                        val response = cancelTransfer(inputState.text)
                        if (response != null) {
                            inputState.updateText("")
                        }
                    }
                }
            })

        }
    }
}

@Preview(name = "CancelTransferPage", showSystemUi = true)
@Composable
private fun PreviewStocksPage() {
    CreditHivePOSV3Theme {
        // The preview stub waits five seconds and then returns null, so the field is never cleared
        // there.
        CancelTransferPage(modifier = Modifier.padding(20.sdp), cancelTransfer = {
            delay(timeMillis = 5000L)
            null
        }, showErrorDialog = {

        })
    }
}
