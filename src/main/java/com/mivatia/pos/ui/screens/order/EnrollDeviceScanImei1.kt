package com.mivatia.pos.ui.screens.order

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.mivatia.pos.ui.screens.barcode.QRScannerActivity

// Opens the scanner for the first IMEI.
internal fun scanImei1Action(
    imei1ScannerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
): () -> Unit = {
    imei1ScannerLauncher.launch(Intent(context, QRScannerActivity::class.java))
}
