/*
 * A click handler that sets showImageDialog to false and then starts LeadFormActivity at the face
 * KYC step, passing this lead's id.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.ui.screens.lead.LeadFormActivity

/**
 * Closes the image dialog and opens the face KYC step of the lead form.
 */
internal class OpenFaceKycClick(
    private val context: Context,
    private val lead: LocalLeadModel,
    private val showImageDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showImageDialog.value = false
        // Works like OpenCaptureFaceKycClick except for the dialog state it clears; both open the
        // same start destination.
        context.startActivity(
            LeadFormActivity.getLaunchIntent(
                context,
                LeadFormActivity.Companion.StartDestination.LEAD_FACE_KYC,
                lead.id
            )
        )
    }
}
