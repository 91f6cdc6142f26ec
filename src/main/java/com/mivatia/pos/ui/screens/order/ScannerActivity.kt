package com.mivatia.pos.ui.screens.order

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.mivatia.pos.R
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.utils.Constants
import com.mivatia.pos.utils.Utils
import com.journeyapps.barcodescanner.CompoundBarcodeView
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Scans an IMEI barcode for the enrollment form. The first code read goes back to the caller as
 * ARG_QR_SCAN_RESULT with RESULT_OK; closing without a scan returns RESULT_CANCELED.
 */
class ScannerActivity : ComponentActivity() {

    /**
     * A refusal closes the scanner without a result.
     */
    private val requestCameraPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            hasCameraPermission.value = true
        } else {
            Utils.showToast(this, getString(R.string.camera_permission_required))
            finish()
        }
    }

    private val hasCameraPermission = MutableStateFlow(false)

    private var barcodeView: CompoundBarcodeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CreditHivePOSV3Theme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    val granted by hasCameraPermission.collectAsState()
                    // The camera view is built only once the permission is granted.
                    if (granted) {
                        AndroidView(
                            factory = { context ->
                                CompoundBarcodeView(context).also { view ->
                                    view.setStatusText("")
                                    view.decodeSingle { result ->
                                        result.text?.let { returnResult(it) }
                                    }
                                    view.resume()
                                    barcodeView = view
                                }
                            },
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        }
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        } else {
            hasCameraPermission.value = true
        }
    }

    override fun onResume() {
        super.onResume()
        barcodeView?.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView?.pause()
    }

    private fun returnResult(code: String) {
        barcodeView?.pause()
        setResult(Activity.RESULT_OK, Intent().putExtra(Constants.ARG_QR_SCAN_RESULT, code))
        finish()
    }
}
