/*
 * Supplies the composable content for the approval navigation destination. It gets the approval
 * home view model from Hilt and uses it only as a BaseViewModel. It initialises that view model
 * once and shows, then clears, any pending toast message. It then collects the view model's state
 * flows and passes them, with the navigation objects, to ApprovalNavigationContent inside a
 * full-size Surface.
 */
package com.mivatia.pos.ui.screens.approval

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
import com.mivatia.pos.ui.screens.approval.home.ApprovalHomeViewModel
import com.mivatia.pos.utils.StringProvider
import com.mivatia.pos.utils.Utils

/**
 * Returns a lambda rather than drawing anything itself, so the navigation graph can run it for
 * each back stack entry while the four parameters stay captured.
 */
fun ApprovalScreenContent(
    handleLoading: Boolean,
    stringProvider: StringProvider,
    activity: OrderApprovalActivity,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    return { backStackEntry ->
        val context = LocalContext.current

        val approvalHomeViewModel = hiltViewModel<ApprovalHomeViewModel>()
        val viewModel: BaseViewModel = approvalHomeViewModel

        // Keyed on the view model instance, so initValues runs when that instance first appears,
        // not on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.initValues()
        }

        val errorMessage by viewModel.toastMessageState.collectAsState()
        // The message is cleared right after showing it so a later recomposition that reads the
        // same value does not show the toast again.
        if (!errorMessage.isNullOrBlank()) {
            Utils.showToast(context, errorMessage!!)
            viewModel.clearToastMessage()
        }
        // These are kept as State objects rather than delegated values, so
        // ApprovalNavigationContent reads the current values itself.
        val unAuthenticatedState = viewModel.unAuthenticatedState.collectAsState()
        val noInternetState = viewModel.noInternetState.collectAsState()
        val commonErrorMessageState = viewModel.commonErrorMessageState.collectAsState()
        val successMessageState = viewModel.successMessageState.collectAsState()


        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            // The list and its dialogs; clearing the data before login, and the clear actions,
            // are done there.
            ApprovalNavigationContent(
                entry = backStackEntry,
                viewModel = viewModel,
                handleLoading = handleLoading,
                isUnAuthenticated = unAuthenticatedState,
                context = context,
                isNoInternet = noInternetState,
                errorMessage = commonErrorMessageState,
                successMessage = successMessageState,
                stringProvider = stringProvider,
                activity = activity,
                navController = navController,
            )
        }
    }
}
