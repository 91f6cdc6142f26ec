/*
 * Renders the lead form screen as a navigation destination. It gets a Hilt-scoped
 * FaceKycViewModel, initialises it once and watches its toast state. It then passes the view
 * model's observed states, the back stack entry and the constructor settings to LeadFormContent
 * inside a full-size Surface. Toasts are handled here and not passed on: a non-blank message is
 * shown and then cleared, so the next recomposition sees an empty state and does not show it
 * again.
 */
package com.mivatia.pos.ui.screens.lead

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mivatia.pos.ui.screens.kyc.FaceKycViewModel
import com.mivatia.pos.utils.Utils

internal class LeadFormPosComposable(
    private val handleLoading: Boolean,
    private val leadId: Int?,
    private val navHostController: NavHostController,
    private val finishActivity: (Context?, String?) -> Unit,
) {

    @Composable
    internal operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        val context = LocalContext.current
        val viewModel = hiltViewModel<FaceKycViewModel>()
        // Keyed on the view model, so initValues runs when this view model instance first enters
        // composition and not on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.initValues()
        }

        val toastMessageValue by viewModel.toastMessageState.collectAsState()
        toastMessageValue?.let {
            if (it.isNotBlank()) {
                Utils.showToast(context, it)
                viewModel.clearToastMessage()
            }
        }

        // These are kept as State objects rather than read through delegation, so LeadFormContent
        // reads their values itself.
        val unAuthenticatedValue = viewModel.unAuthenticatedState.collectAsState()
        val noInternetValue = viewModel.noInternetState.collectAsState()
        val commonErrorMessageValue = viewModel.commonErrorMessageState.collectAsState()
        val successMessageValue = viewModel.successMessageState.collectAsState()

        Surface(
            modifier = Modifier.Companion
                .fillMaxSize()
        ) {
            LeadFormContent(
                it,
                viewModel,
                handleLoading,
                unAuthenticatedValue,
                context,
                noInternetValue,
                commonErrorMessageValue,
                successMessageValue,
                leadId,
                navHostController,
                finishActivity
            )
        }
    }


}
