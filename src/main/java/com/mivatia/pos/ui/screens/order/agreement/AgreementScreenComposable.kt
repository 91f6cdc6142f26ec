/*
 * Builds the navigation destination content for the agreement screen. It obtains an
 * AgreementTermsViewModel through Hilt, typed as BaseViewModel, and initialises it. It shows toast
 * messages, then passes the view model's shared flags and messages to AgreementScreenContent
 * inside a full-size Surface.
 */
package com.mivatia.pos.ui.screens.order.agreement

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
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.utils.Utils

/**
 * Returns the content lambda instead of drawing it, so a navigation graph entry can host it;
 * handleLoading and navController are captured and forwarded unchanged.
 */
internal fun AgreementScreenComposable(
    handleLoading: Boolean,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    return { backStackEntry ->
        val context = LocalContext.current
        val difViewModel: BaseViewModel = hiltViewModel<AgreementTermsViewModel>()
        // Keyed on the view model instance, so initValues runs on first composition and not on
        // each recomposition.
        LaunchedEffect(key1 = difViewModel) {
            difViewModel.initValues()
        }
        val toastMessage by difViewModel.toastMessageState.collectAsState()
        // Clearing right after showing stops the same message from being toasted again on the next
        // recomposition.
        if (!toastMessage.isNullOrBlank()) {
            Utils.showToast(context, toastMessage!!)
            difViewModel.clearToastMessage()
        }
        // Passed as State objects, not read values.
        val isUnAuthenticated = difViewModel.unAuthenticatedState.collectAsState()
        val noInternet = difViewModel.noInternetState.collectAsState()
        val commonErrorMessage = difViewModel.commonErrorMessageState.collectAsState()
        val commonSuccessMessage = difViewModel.successMessageState.collectAsState()

        Surface(modifier = Modifier.fillMaxSize()) {
            AgreementScreenContent(
                entry = backStackEntry,
                viewModel = difViewModel,
                handleLoading = handleLoading,
                isUnAuthenticated = isUnAuthenticated,
                context = context,
                isNoInternet = noInternet,
                errorMessage = commonErrorMessage,
                successMessage = commonSuccessMessage,
                navController = navController
                )
        }
    }
}
