/*
 * Compose pieces of the QR scanner screen. ScreenContent waits for the activity's permission flow
 * before showing the scanner. ScannerViewFactory builds the camera view that returns the first
 * decoded code to the calling screen and then closes. ScannerConstraints lays the close and torch
 * icons over the camera inside a ConstraintLayout scope, and ScannerCardContent writes the prompt.
 * QRScannerActivity supplies the shared state: the permission flow and the torch flag, and it
 * receives the result.
 */
package com.mivatia.pos.ui.screens.barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.journeyapps.barcodescanner.CompoundBarcodeView
import com.mivatia.pos.R
import com.mivatia.pos.utils.Constants
import com.mivatia.pos.ui.theme.POSDimens

/**
 * The scanner shows only once the camera permission is granted; before that the screen stays empty.
 */
@Composable
fun ScreenContent(activity: QRScannerActivity) {
    // Collected as state, so granting the permission recomposes and shows the scanner without
    // restarting the screen.
    val hasAllPermissions by activity.hasAllPermissions.collectAsState()
    if (hasAllPermissions) {
        activity.ScannerScreen()
    }
}

/**
 * Builds the camera view that decodes codes. The first code read goes back to the caller as
 * ARG_QR_SCAN_RESULT with RESULT_OK and the scanner closes. The torch follows torchOn as it was when
 * the view was built; cameraReady is not read.
 */
internal class ScannerViewFactory(
    private val torchOn: Boolean,
    private val activity: QRScannerActivity,
    private var scanned: Boolean,
    private val cameraReady: Boolean,
) : (Context) -> View {
    override fun invoke(context: Context): View {
        val barcodeView = CompoundBarcodeView(context)
        barcodeView.setStatusText("")
        if (torchOn) barcodeView.setTorchOn()
        barcodeView.decodeSingle { result ->
            if (scanned || result.text == null) return@decodeSingle
            // Set before pausing, so a second callback ignores its result and only one result is
            // returned.
            scanned = true
            barcodeView.pause()
            // The result is set before finish so the caller receives RESULT_OK with the text.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(Constants.ARG_QR_SCAN_RESULT, result.text))
            activity.finish()
        }
        // resume starts the camera preview; the view decodes nothing until it runs.
        barcodeView.resume()
        return barcodeView
    }
}

/**
 * The controls over the camera: close (no result) at the top start, and the torch state at the
 * top end. rotationValueDp is the padding around both.
 */
@Composable
fun ScannerConstraints(scope: ConstraintLayoutScope, rotationValueDp: Int, activity: QRScannerActivity, torchOn: Boolean) = with(scope) {
    val (close, torch) = createRefs()
    Icon(
        painterResource(R.drawable.baseline_close_24),
        contentDescription = null,
        tint = Color.White,
        modifier = Modifier.constrainAs(close) {
            // The close icon finishes without setResult, so the caller gets RESULT_CANCELED and no
            // text. clickable sits before padding, so the padding is part of the tap area.
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }.clickable { activity.finish() }.padding(rotationValueDp.dp)
    )
    Icon(
        painterResource(if (torchOn) R.drawable.baseline_flash_on_24 else R.drawable.baseline_flash_off_24),
        contentDescription = null,
        tint = Color.White,
        modifier = Modifier.constrainAs(torch) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }.padding(rotationValueDp.dp)
    )
}

/**
 * The bottom card's text: what to scan, e.g. "Scan IMEI1"; without a type it reads "Scan".
 */
@Composable
fun ScannerCardContent(deviceNumberType: String?) {
    // listOfNotNull drops a null type, so the prompt has no trailing space.
    Text(
        text = listOfNotNull(stringResource(R.string.scan), deviceNumberType).joinToString(" "),
        modifier = Modifier.padding(POSDimens.spacingLarge),
        style = MaterialTheme.typography.titleMedium
    )
}
