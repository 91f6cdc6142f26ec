/*
 * Shows a screen where the user types or scans an IMEI and then confirms or cancels. One editable
 * input state holds the field text, and both typing and the scanner result write into it. The
 * scanner is an activity started for a result, and its string extra replaces the field text.
 * Verify passes the current text to the caller only when it is not blank; otherwise a short toast
 * appears. Cancel calls the back callback directly, and a preview renders the screen in the app
 * theme with no-op callbacks.
 */
package com.mivatia.pos.ui.screens.order.inventory

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSOutLineButton
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.OutlinedAutocompleteTextFieldWithFilter
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.screens.barcode.QRScannerActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp

@Composable
fun ChooseIMEIScreen(
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
    onVerifyClicked: (imei: String) -> Unit
) {
    // This state is the only source for the field contents and for the blank check on verify, so
    // the scanner updates it rather than setting the text field directly.
    val state = rememberPOSEditableUserInputState(stringResource(id = R.string.imei), "imei")
    // The launcher is registered during composition and launched later from the trailing scanner
    // icon.
    val imei1ScannerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a successful result that carries the scan extra changes the field, so a
            // cancelled scan leaves any typed text untouched.
            if (it.resultCode == RESULT_OK && it.data != null && it.data!!.hasExtra("ARG_QR_SCAN_RESULT")) {
                // The extra can still come back as null even when the key exists, and in that case
                // let skips the update.
                it.data?.getStringExtra("ARG_QR_SCAN_RESULT")?.let { scannedCode ->
                    state.updateText(scannedCode)
                }
            }
        }
    Column(
        modifier = Modifier.padding(
            start = POSDimens.spacingMedium,
            end = POSDimens.spacingMedium,
            bottom = POSDimens.spacingMedium
        )
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(56.sdp), contentAlignment = Alignment.CenterStart) {
            POSSemiBoldText(
                text = stringResource(id = R.string.choose_imei),
                modifier = Modifier.align(Alignment.Center)
            )

        }
        // The context is captured here because click lambdas are not composable and cannot read
        // LocalContext; both the scanner intent and the toast use it.
        val context = LocalContext.current
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                verticalArrangement = Arrangement.Center
            ) {
                val imeiList = emptyList<String>()
                // Suggestions come only from filterFunction: an input of up to two characters,
                // such as "35", gives none, while "351" gives the entries of imeiList that contain
                // "351" anywhere.
                OutlinedAutocompleteTextFieldWithFilter(
                    state,
                    imeiList,
                    true,
                    { it },
                    trailingContent = {
                        Icon(
                            imageVector = Icons.Default.QrCodeScanner,
                            contentDescription = null,
                            modifier = Modifier.clickable {
                                imei1ScannerLauncher.launch(Intent(context, QRScannerActivity::class.java))
                            }
                        )
                    },
                    filterFunction = { input ->
                        if (input.length > 2) imeiList.filter { it.contains(input) }
                        else emptyList()
                    }
                )
                Spacer(modifier = Modifier.height(POSDimens.spacingLarge))
                // Both buttons have weight 1f, so they share the row width equally, and the
                // extra-small padding on their inner sides keeps a gap between them.
                Row(modifier = Modifier.fillMaxWidth()) {
                    POSOutLineButton(
                        text = stringResource(id = R.string.cancel),
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = POSDimens.spacingExtraSmall),
                        onPOSButtonClicked = onBackClicked
                    )
                    POSButton(
                        text = stringResource(id = R.string.verify),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = POSDimens.spacingExtraSmall)
                    ) {
                        // Only empty or whitespace-only text is rejected; no length or digit check
                        // happens here, so an input like "abc" still reaches onVerifyClicked.
                        if (state.text.isBlank()) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.please_enter_a_valid_imei),
                                Toast.LENGTH_SHORT
                            ).show()
                            // This returns from the click lambda only, so onVerifyClicked is
                            // skipped and the screen stays open.
                            return@POSButton
                        }
                        // The text is passed exactly as the state holds it; this code does not
                        // trim it.
                        onVerifyClicked(state.text)
                    }
                }
                Spacer(modifier = Modifier.height(POSDimens.spacingMedium))
            }
        }
    }
}

@Preview(
    name = "Non Responsive Scaled",
    device = "spec:width=411dp,height=891dp,dpi=440,isRound=false,chinSize=0dp,orientation=portrait"
)
@Composable
private fun PreviewChooseIMEIScreen() {
    CreditHivePOSV3Theme {
        ChooseIMEIScreen(onBackClicked = {}, onVerifyClicked = {})
    }
}
