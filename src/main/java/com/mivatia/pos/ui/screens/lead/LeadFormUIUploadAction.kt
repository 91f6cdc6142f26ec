/*
 * Uploads the photo at the given path as the lead image for leadId. The view model's callback then
 * gets the uploaded lead's id and uses it to either finish the activity with RESULT_OK or open the
 * psychometric form.
 */
package com.mivatia.pos.ui.screens.lead

import android.app.Activity
import android.content.Intent
import androidx.navigation.NavHostController
import com.mivatia.pos.ui.routes.LeadFormRoutes
import com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel
import java.io.File

private class LeadFormUIUploadAction(
    private val path: String?,
    private val viewModel: LeadFormViewModel,
    private val leadId: Int,
    private val startDestination: LeadFormActivity.Companion.StartDestination,
    private val finishActivity: (Int, Intent?) -> Unit,
    private val navHostController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // A null path does nothing here: there is no upload, no navigation and no activity result.
        this.path?.let {
            viewModel.uploadLeadImage(
                File(it),
                leadId,
                { uploadedLeadId: Int ->
                    // Face KYC flow ends here; otherwise continue to the psychometric form
                    if (startDestination == LeadFormActivity.Companion.StartDestination.LEAD_FACE_KYC) {
                        finishActivity(Activity.RESULT_OK, null)
                    } else {
                        // The lead id becomes a query argument; for example, id 42 gives the route
                        // followed by ?ARG_LEAD_ID=42.
                        navHostController.navigate(LeadFormRoutes.PsychometricForm.route + "?ARG_LEAD_ID=" + uploadedLeadId) {
                            // Pops the back stack down to and including the graph's start
                            // destination, so back cannot return to the screens before it.
                            popUpTo(navHostController.graph.startDestinationId) {
                                inclusive = true
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Preview "done": uploads the captured face photo as the lead photo, then moves on as
 * LeadFormUIUploadAction decides.
 */
internal fun confirmLeadImage(
    faceKycFilePath: String?,
    leadFormViewModel: LeadFormViewModel,
    leadId: Int,
    startDestination: LeadFormActivity.Companion.StartDestination,
    finishActivity: (Int, Intent?) -> Unit,
    navHostController: NavHostController
) = LeadFormUIUploadAction(faceKycFilePath, leadFormViewModel, leadId, startDestination, finishActivity, navHostController)()
