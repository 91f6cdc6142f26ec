/*
 * Hosts a barcode scanning screen built with Jetpack Compose and gates it on the camera
 * permission. onCreate sets the content first, then checks the permission. Granting it, either
 * earlier or through the system dialog, sets hasAllPermissions to true; denial shows a toast and
 * closes the activity. ScannerScreen stacks a view from ScannerViewFactory, a constraint-based
 * overlay and a bottom card whose content depends on an intent extra.
 */
package com.mivatia.pos.ui.screens.barcode

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.mivatia.pos.R
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.utils.Constants
import com.mivatia.pos.utils.Utils
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import ir.kaaveh.sdpcompose.sdp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.random.Random

class QRScannerActivity : ComponentActivity() {

    /**
     * Built on first access, so the ML Kit client, which takes this activity as its context, is
     * only created once it is actually used.
     */
    private val scanner by lazy {
        val options = GmsBarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
            .enableAutoZoom()
            .build()
        // The options accept every barcode format and let the scanner zoom in on its own toward a
        // detected code.
        GmsBarcodeScanning.getClient(this, options)
    }

    /**
     * Launcher to request permission from system
     */
    private val requestCameraPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Reached only when the user grants the permission from the system dialog.
            hasAllPermissions.value = true
        } else {
            // The toast is shown before finish so the user sees why the screen closed.
            runOnUiThread {
                Utils.showToast(
                    this,
                    getString(R.string.camera_permission_required)
                )
            }
            // Denial ends the activity, so no scanner UI stays open without camera access.
            finish()
        }
    }

    /**
     * Starts false and is only ever set to true, either here in the launcher or in
     * checkPermissionsAndStartCamera. Internal visibility lets other code in the same module read
     * it.
     */
    internal val hasAllPermissions = MutableStateFlow(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is composed before the permission check runs, so the UI appears while
        // hasAllPermissions may still be false.
        setContent {
            CreditHivePOSV3Theme {
                ScreenContent(this)

            }
        }

        // The launcher was registered as a field initializer, before the activity started, which
        // is what allows it to be launched here in onCreate.
        checkPermissionsAndStartCamera()

    }

    /**
     * Request permission if not already granted
     */
    private fun checkPermissionsAndStartCamera() {
        // If the permission is already granted, no dialog is shown and the flag is set at once.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        } else {
            hasAllPermissions.value = true
        }
    }

    /**
     * Composable UI for QR Scanner
     */
    @Composable
    fun ScannerScreen() {

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // These remembered states are passed to the factory and overlay as plain values read
            // at composition time, not as state holders.
            var scanned by remember { mutableStateOf(false) }
            var cameraReady by remember { mutableStateOf(false) }
            var torchOn by remember { mutableStateOf(false) }
            // Seeds the key below with a random int. Changing intValue, for example from 17 to 42,
            // disposes everything inside key and builds it again, including a fresh AndroidView.
            val cameraKey = remember {
                mutableIntStateOf(Random.nextInt())
            }

            key(cameraKey.intValue) {
                // The factory is run only when this view is first created, which happens once per
                // cameraKey value.
                AndroidView(
                    factory = ScannerViewFactory(
                        torchOn = torchOn,
                        activity = this@QRScannerActivity,
                        scanned = scanned,
                        cameraReady = cameraReady
                    ),
                    modifier = Modifier.fillMaxWidth()
                )

                // A transparent surface lets the camera view beneath show through the overlays.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.Transparent
                ) {

                    ConstraintLayout(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp)
                    ) {
                        ScannerConstraints(
                            this@ConstraintLayout,
                            rotationValueDp = 6,
                            activity = this@QRScannerActivity,
                            torchOn = torchOn
                        )
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // getStringExtra returns null when the extra is absent, and that null is
                        // passed on unchanged to ScannerCardContent.
                        val deviceNumberType = intent.getStringExtra(Constants.ARG_DEVICE_NUMBER_TYPE)
                        // The integer form of RoundedCornerShape takes percentages, so the top
                        // corners are rounded by 4 percent and the bottom corners stay square, and
                        // the height uses scalable sdp units.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(90.sdp),
                            shape = RoundedCornerShape(4, 4, 0, 0),
                            colors = CardDefaults.cardColors(
                                containerColor = MaterialTheme.colorScheme.onPrimary
                            ),
                            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
                        ) {
                            ScannerCardContent(deviceNumberType = deviceNumberType)
                        }
                    }
                }
            }


        }
    }
}
