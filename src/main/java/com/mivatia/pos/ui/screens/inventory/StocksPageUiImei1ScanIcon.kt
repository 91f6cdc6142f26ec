/*
 * Scanner icon for the first IMEI field. Tapping it starts QRScannerActivity through the caller's
 * launcher, and the intent is tagged with the IMEI1 number type.
 */
package com.mivatia.pos.ui.screens.inventory

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mivatia.pos.ui.screens.barcode.QRScannerActivity
import com.mivatia.pos.utils.Constants

@Composable
internal fun StocksPageUiImei1ScanIcon(
    imei1ScannerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
) {
    Icon(
        modifier = Modifier.clickable {
            // This composable only starts the scan. Handling the scan result belongs to the
            // callback that was registered with the launcher.
            imei1ScannerLauncher.launch(
                Intent(
                    context,
                    QRScannerActivity::class.java
                ).also {
                    // This number-type extra is the only difference from the IMEI2 and serial scan
                    // icons. A wrong value here tags the scan with the wrong field type.
                    it.putExtra(Constants.ARG_DEVICE_NUMBER_TYPE, Constants.IMEI1)
                }
            )
        }, imageVector = Icons.Default.QrCodeScanner,
        contentDescription = null
    )
}
