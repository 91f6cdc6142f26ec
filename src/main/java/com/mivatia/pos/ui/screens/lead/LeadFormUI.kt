/*
 * Builds the lead flow's navigation graph from route templates that carry an optional integer lead
 * id. A single LeadFormNavContent serves both the lead form and the psychometric destinations. Its
 * finishActivity callback turns a lead id and a submit flag into an activity result through
 * onClickBack.
 */
package com.mivatia.pos.ui.screens.lead

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.routes.LeadFormRoutes
import com.mivatia.pos.ui.screens.lead.LeadFormActivity.Companion.LeadFormType
import com.mivatia.pos.ui.screens.lead.LeadFormActivity.Companion.StartDestination

/**
 * NavHost of LeadFormActivity: the lead form, the face photo with its preview, and the
 * psychometric form. A route's lead id argument of -1 (its default) falls back to [leadId].
 */
@Composable
fun LeadFormUI(
    context: Activity,
    sharedPrefHelper: SharedPrefHelper,
    sessionKey: String,
    recipient: String,
    leadId: Int,
    startDestination: StartDestination,
    leadFormType: LeadFormType,
    onClickOrder: (Int?) -> Unit,
    onClickBack: (Int, Intent?) -> Unit,
    navHostController: NavHostController = rememberNavController()
) {
    // Because the id is a query-style placeholder, it is optional: a route without it takes the
    // default declared below.
    val faceKycRoute = LeadFormRoutes.FaceKyc.route + "?ARG_LEAD_ID={ARG_LEAD_ID}"
    val psychometricRoute = LeadFormRoutes.PsychometricForm.route + "?ARG_LEAD_ID={ARG_LEAD_ID}"
    // One argument definition is shared by the face and psychometric routes.
    val leadIdArgument = navArgument("ARG_LEAD_ID") {
        type = NavType.IntType
        defaultValue = -1
    }
    // finishActivity(7, true) becomes onClickBack(RESULT_OK, Intent with ARG_LEAD_ID = 7). With
    // false, it becomes RESULT_CANCELED, and the id extra is still attached.
    val navContent = LeadFormNavContent(
        handleLoading = true,
        activity = context,
        sharedPrefHelper = sharedPrefHelper,
        sessionKey = sessionKey,
        recipient = recipient,
        formType = leadFormType,
        leadId = leadId,
        finishActivity = { id, isSubmit ->
            onClickBack(
                if (isSubmit) Activity.RESULT_OK else Activity.RESULT_CANCELED,
                Intent().putExtra("ARG_LEAD_ID", id)
            )
        },
        navHostController = navHostController,
        moveToNextActivity = onClickOrder
    )
    NavHost(
        navController = navHostController,
        startDestination = when (startDestination) {
            StartDestination.LEAD_FORM -> LeadFormRoutes.LeadForm.route
            StartDestination.LEAD_FACE_KYC -> faceKycRoute
            StartDestination.LEAD_CREDIT_ANALYSIS -> psychometricRoute
        }
    ) {
        composable(LeadFormRoutes.LeadForm.route) {
            navContent(this, it)
        }
        composable(faceKycRoute, arguments = listOf(leadIdArgument)) {
            // The face screen gets the leadId parameter directly. Its callback ignores both values
            // and always reports RESULT_CANCELED with no Intent.
            with(LeadFormPosComposable(true, leadId, navHostController) { _, _ ->
                onClickBack(Activity.RESULT_CANCELED, null)
            }) {
                invoke(it)
            }
        }
        // The preview takes both the lead id and the photo path, set up by
        // NullableNavArgumentSetupA and NullableNavArgumentSetupB.
        composable(
            LeadFormRoutes.FaceKycPreview.route + "?ARG_LEAD_ID={ARG_LEAD_ID}&ARG_FACE_KYC_FILE_PATH={ARG_FACE_KYC_FILE_PATH}",
            arguments = listOf(
                navArgument("ARG_LEAD_ID", NullableNavArgumentSetupA),
                navArgument("ARG_FACE_KYC_FILE_PATH", NullableNavArgumentSetupB)
            )
        ) {
            LeadFormContent(true, startDestination, onClickBack, navHostController)(this, it)
        }
        composable(psychometricRoute, arguments = listOf(leadIdArgument)) {
            // Uses the same navContent as the lead form route, so both share the same form type,
            // lead id and callbacks.
            navContent.PsychometricContent(this, it)
        }
    }
}
