/*
 * Shows a barcode scanner strip and returns the first decoded text to the calling activity.
 * onCreate sets Compose content in which an AndroidView builds a CompoundBarcodeView, ties it to a
 * CaptureManager set up from the launching intent, and starts continuous decoding. The decode
 * callback uses remembered flags to accept one result, then sets RESULT_OK with the text under
 * Constants.ARG_QR_SCAN_RESULT and finishes; the view is paused when it leaves composition.
 */
package com.mivatia.pos.ui.screens.capture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.utils.Constants
import com.mivatia.pos.utils.Utils
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.CompoundBarcodeView
import ir.kaaveh.sdpcompose.sdp
import kotlin.random.Random

class ImeiCaptureActivity : ComponentActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CreditHivePOSV3Theme {
                // The empty Surface only paints the theme background over the whole screen; the
                // scanner view is a sibling composed after it.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {}
                // These states are held by remember, so they survive recomposition but start over
                // if the activity is recreated.
                val scanFlag = remember { mutableStateOf(false) }
                val showBarcodeResult = remember { mutableStateOf(false) }
                val resultText = remember { mutableStateOf<String?>(null) }
                // isTorchOn is read only while the factory builds the view, so later changes do
                // not reach an existing scanner.
                val isTorchOn = remember { mutableStateOf(false) }
                val rand = remember { mutableIntStateOf(Random.nextInt()) }
                // A new rand value discards the current scanner view, pausing it through
                // onRelease, and builds a fresh one.
                key(rand.intValue) {
                    // The factory casts its context to Activity, so the view must be created with
                    // an activity context.
                    AndroidView(
                        factory = {ctx->
                        val compoundBarcodeView = CompoundBarcodeView(ctx)
                            compoundBarcodeView.setStatusText("")
                            compoundBarcodeView.cameraSettings.isAutoTorchEnabled = isTorchOn.value
                            val capture= CaptureManager(ctx as Activity, compoundBarcodeView)
                            capture.initializeFromIntent((ctx as Activity).intent, null)
                        capture.decode()
                            compoundBarcodeView.decodeContinuous { result ->
                                Utils.showToast(this@ImeiCaptureActivity,result.text.toString())
                                // Continuous decoding can report results again and again; once one
                                // is taken, later callbacks stop here, though the toast above
                                // still shows each.
                                if(scanFlag.value){
                                    return@decodeContinuous
                                }
                                scanFlag.value=true
                                // A null text leaves resultText and showBarcodeResult unchanged
                                // while scanFlag stays set. A text goes back to the caller as
                                // ARG_QR_SCAN_RESULT and the scanner closes.
                                result.text?.let{barCodeOrQR->
                                    resultText.value=result.text
                                    scanFlag.value = true
                                    showBarcodeResult.value = true
                                    // The caller reads the scanned text from this extra when the
                                    // result code is RESULT_OK.
                                    setResult(RESULT_OK, Intent().putExtra(Constants.ARG_QR_SCAN_RESULT, barCodeOrQR))
                                    finish()
                                }
                            }
                            compoundBarcodeView.resume()
                            compoundBarcodeView

                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(
                                40.sdp
                            ),
                        // The camera is released when the view leaves the screen (a new key or
                        // the activity's end).
                        onRelease = { it.pause() }
                    )
                }
            }
        }
    }
}
