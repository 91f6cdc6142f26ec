/*
 * Turns a saved lead id into the next step of the lead flow and serves as the (Int) -> Unit
 * callback that the form calls with that id.
 */
package com.mivatia.pos.ui.screens.lead

import androidx.navigation.NavHostController
import com.mivatia.pos.ui.routes.LeadFormRoutes

/**
 * Runs once the lead is saved: an edited lead ends the activity, a new lead goes on to its face
 * photo with the form popped, so Back cannot submit it twice.
 */
internal class LeadFormFinishAction(
    private val formType: LeadFormActivity.Companion.LeadFormType,
    private val finishActivity: (leadId: Int, isSubmit: Boolean) -> Unit,
    private val navHostController: NavHostController
) : (Int) -> Unit {
    override fun invoke(leadId: Int) {
        // isSubmit is true here, which LeadFormUI maps to RESULT_OK with the id as the ARG_LEAD_ID
        // extra.
        if (formType == LeadFormActivity.Companion.LeadFormType.EDIT) {
            finishActivity(leadId, true)
        } else {
            // For example, leadId 42 navigates to FaceKyc.route + "?ARG_LEAD_ID=42".
            navHostController.navigate(LeadFormRoutes.FaceKyc.route + "?ARG_LEAD_ID=" + leadId) {
                // Inclusive popping removes the start destination itself, leaving the face screen
                // as the only entry.
                popUpTo(navHostController.graph.startDestinationId) {
                    inclusive = true
                }
            }
        }
    }
}
