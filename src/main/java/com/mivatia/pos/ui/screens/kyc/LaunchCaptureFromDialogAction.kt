/*
 * Builds the same CaptureActivity intent as the capture action, with the slug, scan type text and
 * document name as extras, and launches it through the given result launcher, whose registered
 * callback receives the outcome.
 */
package com.mivatia.pos.ui.screens.kyc

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ScanType
import com.mivatia.pos.ui.screens.capture.CaptureActivity

class LaunchCaptureFromDialogAction(
    private val captureResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: UploadKycActivity
) : (DocumentTypeResponse.DocumentModel, ScanType) -> Unit {
    override fun invoke(
        doc: DocumentTypeResponse.DocumentModel,
        scanType: ScanType
    ) {
        captureResultLauncher.launch(
            Intent(
                activity,
                CaptureActivity::class.java
            ).apply {
                putExtra("ARG_DOC_TYPE", doc.documentSlug)
                // The scan type is sent as its toString() text, not as the ScanType object.
                putExtra("ARG_SCAN_TYPE", scanType.toString())
                putExtra("ARG_DOC_NAME", doc.documentType)
            }
        )
    }
}
