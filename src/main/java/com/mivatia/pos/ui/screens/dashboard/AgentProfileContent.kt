/*
 * Builds the agent profile screen's content: it gets a Hilt view model and starts its
 * initialisation once per view model instance. It shows and then clears any pending toast. It then
 * passes the view model, its dialog and message states and the caller's parameters to
 * DashboardBody inside a full-size Surface.
 */
package com.mivatia.pos.ui.screens.dashboard

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.screens.dashboard.agent_profile.AgentProfileViewModel
import com.mivatia.pos.utils.StringProvider
import com.mivatia.pos.utils.Utils

/**
 * Returns a lambda instead of composing directly, so the caller can register it as
 * navigation-compose destination content. The four parameters are captured and shared by every
 * invocation.
 */
internal fun agentProfileContent(
    handleLoading : Boolean,
    sharedPrefHelper: SharedPrefHelper,
    stringProvider: StringProvider,
    onSwipeRefresh: (Int?) -> Unit
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { backStackEntry ->

    val context = LocalContext.current

    val viewModel =
        hiltViewModel<AgentProfileViewModel>().apply {

            // Keyed on the view model instance, so initValues runs when the effect first enters
            // composition and again only if a different instance appears, not on every
            // recomposition.
            LaunchedEffect(this) {

                // Inside LaunchedEffect, this is the effect's CoroutineScope; the view model loads
                // the agent profile.
                this@apply.initValues()

            }
        }

    val toastMessage = viewModel.toastMessageState.collectAsState()

    if(!toastMessage.value.isNullOrBlank()) {

        Utils.showToast(context, toastMessage.value)
        // Clearing straight after showing stops later recompositions, which re-read the same
        // state, from showing the same toast again.
        viewModel.clearToastMessage()
    }

    val showUnAuthenticatedDialog = viewModel.unAuthenticatedState.collectAsState()

    val showNoInternetDialog = viewModel.noInternetState.collectAsState()

    val showErrorMessage = viewModel.commonErrorMessageState.collectAsState()

    val showSuccessMessage = viewModel.successMessageState.collectAsState()

    Surface(

        modifier = Modifier.fillMaxSize()
    ) {

        // The four dialog and message flags go in as State holders, not values, so DashboardBody
        // reads them where it uses them.
        DashboardBody(
            backStackEntry = backStackEntry,
            viewModel = viewModel,
            handleLoading = handleLoading,
            showUnAuthenticatedDialog = showUnAuthenticatedDialog,
            context = context,
            showNoInternetDialog = showNoInternetDialog ,
            showErrorMessage = showErrorMessage,
            showSuccessMessage = showSuccessMessage,
            sharedPrefHelper = sharedPrefHelper,
            stringProvider = stringProvider,
            onSwipeRefresh = onSwipeRefresh
        )
    }
}
