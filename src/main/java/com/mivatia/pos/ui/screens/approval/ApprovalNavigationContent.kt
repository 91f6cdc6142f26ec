package com.mivatia.pos.ui.screens.approval

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.screens.approval.home.ApprovalHomeViewModel
import com.mivatia.pos.ui.screens.approval.home.ApprovalOrderRecentList
import com.mivatia.pos.utils.StringProvider

/**
 * Approval home destination: the recent order list together with the shared
 * loading, session-expired, no-internet, error and success dialogs.
 */
@Composable
private fun ApprovalNavigationContent(
    entry: NavBackStackEntry,
    viewModel: BaseViewModel,
    handleLoading: Boolean,
    isUnAuthenticated: State<Boolean>,
    context: Context,
    isNoInternet: State<Boolean>,
    errorMessage: State<String?>,
    successMessage: State<String?>,
    stringProvider: StringProvider,
    activity: OrderApprovalActivity,
    navController: NavHostController
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The caller must pass an ApprovalHomeViewModel here; any other BaseViewModel makes this
        // cast throw ClassCastException.
        val orderPagingData = (viewModel as ApprovalHomeViewModel).orderPagingState.collectAsLazyPagingItems()
        ApprovalOrderRecentList(
            recentVrPagingData = orderPagingData,
            stringProvider,
            Modifier.fillMaxSize(),
            RecentListItemClick(viewModel, activity),
            RecentListNavigate(navController),
            RecentListSearch(viewModel),
            RecentListRetry(
                activity
            )
        )
        // Loading state is only collected when handleLoading is true; otherwise no spinner is
        // shown from here.
        if (handleLoading) {
            val isLoading by viewModel.isLoadingState.collectAsState()
            if (isLoading) {
                // Back press and outside taps are ignored and onDismissRequest does nothing, so
                // the spinner blocks the list until isLoadingState turns false.
                Dialog(
                    onDismissRequest = {},
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    ),
                    content = { CircularProgressIndicator() }
                )
            }
        }
        if (isUnAuthenticated.value) {
            POSUnAuthenticatedDialog(stringProvider = viewModel.stringProvider, onYesClick = {
                viewModel.clearAllDataAndGotoLogin {
                    // Navigation to login is passed as a callback, so the view model decides when
                    // it runs within clearing the data.
                    goToLoginAgain(context)
                }
            })
        }
        // Each check is separate, so the no-internet, error and success dialogs can all be shown
        // at the same time.
        if (isNoInternet.value) {
            POSErrorDialog(
                title = stringResource(R.string.oops),
                message = stringResource(R.string.not_connected_to_the_internet),
                modifier = Modifier,
                onOkClick = { viewModel.clearNoInternet() }
            )
        }
        val error = errorMessage.value
        // Null and blank messages both show nothing. The dialog stays up until
        // clearCommonErrorMessage changes the message.
        if (error?.isNotBlank() == true) {
            POSErrorDialog(
                title = stringResource(R.string.error),
                message = errorMessage.value!!,
                modifier = Modifier,
                onOkClick = { viewModel.clearCommonErrorMessage() }
            )
        }
        val success = successMessage.value
        // Same rule as the error dialog: null and blank are ignored.
        if (success?.isNotBlank() == true) {
            POSSuccessDialog(
                title = stringResource(R.string.success),
                message = successMessage.value!!,
                modifier = Modifier,
                onOkClick = { viewModel.clearCommonSuccessMessage() }
            )
        }
    }
}
