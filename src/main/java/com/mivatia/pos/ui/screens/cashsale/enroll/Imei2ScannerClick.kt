package com.mivatia.pos.ui.screens.cashsale.enroll

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.mivatia.pos.ui.screens.barcode.QRScannerActivity

internal class Imei2ScannerClick(private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
                   private val context: Context) {
    /**
     * Same scanner as the first IMEI; only the launcher passed in decides which callback gets the
     * scan.
     */
    operator fun invoke() {
        val intent = Intent(context, QRScannerActivity::class.java)
        launcher.launch(intent)
    }
}
