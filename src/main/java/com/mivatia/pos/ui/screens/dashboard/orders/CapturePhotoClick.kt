/*
 * Starts CaptureActivity through a result launcher owned by the caller, so the captured result
 * goes to that launcher's callback and not to this class.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.mivatia.pos.ui.screens.capture.CaptureActivity

/**
 * Opens the camera for the payment proof; the launcher's callback receives the picture.
 */
internal class CapturePhotoClick(
    private val captureResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        val intentCaptureActivity = Intent(activity, CaptureActivity::class.java)
        // The document label is sent as the string extra ARG_DOC_NAME.
        intentCaptureActivity.putExtra("ARG_DOC_NAME", "Payment Receipt")
        captureResultLauncher.launch(intentCaptureActivity)
    }
}
