/*
 * Click handler that builds an intent for CaptureActivity and starts it through the supplied
 * result launcher. The result comes back to the callback the caller registered on that launcher.
 */
package com.mivatia.pos.ui.screens.inventory

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.mivatia.pos.R
import com.mivatia.pos.ui.screens.capture.CaptureActivity

internal class StocksPageUiCaptureClick(
    private val captureResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Open capture activity for the IMEI/serial document
        val intent = Intent(context, CaptureActivity::class.java)
        // The document name is read from string resources each time the handler is clicked, so it
        // uses the context's current configuration.
        intent.putExtra(
            "ARG_DOC_NAME",
            context.getString(R.string.imei_Serial)
        )
        captureResultLauncher.launch(intent)
    }
}
