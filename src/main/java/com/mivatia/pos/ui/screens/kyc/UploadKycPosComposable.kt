/*
 * Builds the navigation destination content for the KYC upload screen. Each time it composes, it
 * gets the Hilt view model and starts one-time setup. It then turns any pending toast message into
 * a toast and collects four state flows. Those states go with the route arguments into
 * PosComposableContent, whose result is invoked inside a full-size Surface.
 */
package com.mivatia.pos.ui.screens.kyc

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
import androidx.navigation.NavHostController
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.utils.Utils

// Destination content for the KYC upload screen: shared view model state handling wrapped around the screen body.
fun uploadKycRoute(
    handleLoading: Boolean,
    recipient: String,
    sessionKey: String,
    activity: UploadKycActivity,
    onBackClick: () -> Unit,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val context = LocalContext.current
    val observer = hiltViewModel<UploadKycViewModel>() as BaseViewModel

    LaunchedEffect(observer) {
        // Keyed on the view model instance, so this setup runs once per view model rather than on
        // every recomposition.
        posComposableInitValues(observer)
    }

    val toastMessageState = observer.toastMessageState.collectAsState()

    toastMessageState.value?.takeIf { it.isNotBlank() }?.let { message ->
        Utils.showToast(context, message)
        // Clearing right after showing is needed because this check runs during composition.
        // Otherwise the same message would toast again on the next recomposition.
        observer.clearToastMessage()
    }

    val unAuthenticatedState = observer.unAuthenticatedState.collectAsState()
    val noInternetState = observer.noInternetState.collectAsState()
    val commonErrorMessageState = observer.commonErrorMessageState.collectAsState()
    val successMessageState = observer.successMessageState.collectAsState()

    Surface(modifier = Modifier.fillMaxSize()) {
        // PosComposableContent returns a function, and the trailing () calls it here inside the
        // Surface.
        PosComposableContent(
            entry = backStackEntry,
            viewModel = observer,
            handleLoading = handleLoading,
            isUnAuthenticated = unAuthenticatedState,
            context = context,
            isNoInternet = noInternetState,
            errorMessage = commonErrorMessageState,
            successMessage = successMessageState,
            recipient = recipient,
            sessionKey = sessionKey,
            activity = activity,
            onBackClick = onBackClick,
            navController = navController
        )()
    }
}
