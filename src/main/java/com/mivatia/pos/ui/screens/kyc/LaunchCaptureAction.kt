/*
 * Opens CaptureActivity for one document and scan type through an activity-result launcher, so the
 * capture result comes back to the callback that launcher was registered with rather than to this
 * class.
 */
package com.mivatia.pos.ui.screens.kyc

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ScanType
import com.mivatia.pos.ui.screens.capture.CaptureActivity

class LaunchCaptureAction(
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
                // Everything travels as string extras: the slug, the scan type's toString() text,
                // and the display name.
                putExtra("ARG_DOC_TYPE", doc.documentSlug)
                putExtra("ARG_SCAN_TYPE", scanType.toString())
                putExtra("ARG_DOC_NAME", doc.documentType)
            }
        )
    }
}
