/*
 * A click handler that hides the dialog held in captureImageDialog and then starts
 * LeadFormActivity at its face KYC step for this lead's id.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.ui.screens.lead.LeadFormActivity

/**
 * Closes the capture dialog and opens the face KYC step of the lead form.
 */
internal class OpenCaptureFaceKycClick(
    private val context: Context,
    private val lead: LocalLeadModel,
    private val captureImageDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Cleared before launching, so the dialog is closed when the user comes back.
        captureImageDialog.value = false
        context.startActivity(
            LeadFormActivity.getLaunchIntent(
                context,
                LeadFormActivity.Companion.StartDestination.LEAD_FACE_KYC,
                lead.id
            )
        )
    }
}
