/*
 * Opens QRScannerActivity to scan the first IMEI. Imei1ScannerClick keeps a launcher and a
 * context, and invoking it builds an explicit intent and hands it to the launcher.
 * onImei1ScanClick creates one instance and invokes it straight away.
 */
package com.mivatia.pos.ui.screens.cashsale.enroll

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.mivatia.pos.ui.screens.barcode.QRScannerActivity

internal class Imei1ScannerClick(private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
                   private val context: Context) {
    operator fun invoke() {
        // An explicit intent needs the context to resolve the activity class.
        val intent = Intent(context, QRScannerActivity::class.java)
        launcher.launch(intent)
    }
}

/**
 * Starts the scanner for IMEI1; the scan reaches the field through [launcher]'s result callback.
 */
internal fun onImei1ScanClick(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
) = Imei1ScannerClick(launcher, context)()
