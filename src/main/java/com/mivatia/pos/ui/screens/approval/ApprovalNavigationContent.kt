/*
 * Two approval destinations that share one set of overlay dialogs. The top-level composable
 * renders the recent order list from a view model it casts to ApprovalHomeViewModel. The class's
 * invoke extension obtains an ApprovalDetailsViewModel through Hilt and renders the order details.
 * Both read loading, unauthenticated, no-internet, error and success state from the view model and
 * draw a dialog while that state is set. Each dialog button calls the matching view model clear
 * method. The details class also holds a pending order between the approve tap and the
 * confirmation dialog.
 */
package com.mivatia.pos.ui.screens.approval

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.collectAsLazyPagingItems
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.CustomAlertDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.screens.approval.details.ApprovalDetailsViewModel
import com.mivatia.pos.ui.screens.approval.details.DetailsScreen
import com.mivatia.pos.ui.screens.approval.home.ApprovalHomeViewModel
import com.mivatia.pos.ui.screens.approval.home.ApprovalOrderRecentList
import com.mivatia.pos.utils.StringProvider
import com.mivatia.pos.utils.Utils

/**
 * Approval home destination: the recent order list together with the shared
 * loading, session-expired, no-internet, error and success dialogs.
 */
@Composable
fun ApprovalNavigationContent(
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
        // The caller must pass an ApprovalHomeViewModel; any other BaseViewModel subtype makes
        // this cast throw a ClassCastException at composition time.
        val orderPagingData = (viewModel as ApprovalHomeViewModel).orderPagingState.collectAsLazyPagingItems()
        // Item click, navigation, search and retry handlers are passed positionally after the
        // modifier, so their order must match the parameter order of ApprovalOrderRecentList.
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
        // When handleLoading is false, isLoadingState is never collected here and this screen
        // shows no loading overlay at all.
        if (handleLoading) {
            val isLoading by viewModel.isLoadingState.collectAsState()
            if (isLoading) {
                // Back press and outside taps are disabled and onDismissRequest does nothing, so
                // the spinner stays until isLoading turns false.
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
        // Unlike the details destination, goToLoginAgain runs here with whatever context was
        // passed in, without an activity type check.
        if (isUnAuthenticated.value) {
            POSUnAuthenticatedDialog(stringProvider = viewModel.stringProvider, onYesClick = {
                viewModel.clearAllDataAndGotoLogin {
                    goToLoginAgain(context)
                }
            })
        }
        // The OK button calls clearNoInternet; the dialog keeps showing for as long as
        // isNoInternet stays true.
        if (isNoInternet.value) {
            POSErrorDialog(
                title = stringResource(R.string.oops),
                message = stringResource(R.string.not_connected_to_the_internet),
                modifier = Modifier,
                onOkClick = { viewModel.clearNoInternet() }
            )
        }
        val error = errorMessage.value
        // A null, empty or whitespace-only message such as "  " shows no dialog; only a non-blank
        // message opens the error dialog.
        if (error?.isNotBlank() == true) {
            POSErrorDialog(
                title = stringResource(R.string.error),
                message = errorMessage.value!!,
                modifier = Modifier,
                onOkClick = { viewModel.clearCommonErrorMessage() }
            )
        }
        val success = successMessage.value
        // Same rule as the error dialog: a null or blank success message shows nothing.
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

/**
 * Approval details destination: the order details with the approve confirmation and the shared
 * loading, session-expired, no-internet, error and success dialogs.
 */
class ApprovalNavigationContent(
    private val handleLoading: Boolean,
    private val activity: OrderApprovalActivity
) {
    /**
     * Written as an extension on AnimatedContentScope, so it can be called from inside a
     * navigation destination's animated content block.
     */
    @Composable
    fun AnimatedContentScope.invoke(
        it: NavBackStackEntry
    ) {
        val context = LocalContext.current

        // hiltViewModel takes its owner from the current composition, so within a navigation graph
        // each back stack entry gets its own details view model.
        val viewModel: ApprovalDetailsViewModel = hiltViewModel()
        // Same instance seen as BaseViewModel; the shared loading, toast and dialog state below is
        // read through this reference.
        val baseViewModel: BaseViewModel = viewModel

        // Keyed on the view model, so initValues (reading the order and lead ids) runs once per
        // instance and not on recomposition.
        LaunchedEffect(baseViewModel) {
            baseViewModel.initValues()
        }

        // Read before the Surface, so a new toast message recomposes this whole function.
        val toastMessage by baseViewModel.toastMessageState.collectAsState()
        // The toast is shown from the composition body, not from an effect, and clearToastMessage
        // follows at once so the message is consumed after it is shown.
        if (!toastMessage.isNullOrBlank()) {
            Utils.showToast(context, toastMessage.orEmpty())
            baseViewModel.clearToastMessage()
        }

        // These four states are collected once at the top and read later inside the Box. Each
        // change recomposes only the readers of that value.
        val unAuthenticatedState = baseViewModel.unAuthenticatedState.collectAsState()
        val noInternetState = baseViewModel.noInternetState.collectAsState()
        val commonErrorMessage = baseViewModel.commonErrorMessageState.collectAsState()
        val successMessage = baseViewModel.successMessageState.collectAsState()

        Surface(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The value is read here, so every uiState emission recomposes the Box and passes
                // a new state to DetailsScreen.
                val uiState = viewModel.uiState.collectAsState().value
                // Holds the order that is waiting for confirmation. Null means no confirmation
                // dialog is shown.
                val pendingApproval = remember { mutableStateOf<LocalOrderModel?>(null) }

                // The approve callback only stores the order; approveOrder runs later, from the
                // confirmation dialog. The callback is remembered, so DetailsScreen gets the same
                // lambda instance on every recomposition.
                DetailsScreen(
                    context = activity,
                    uiState = uiState,
                    sharedPrefHelper = activity.sharedPrefHelper,
                    viewModel = viewModel,
                    onApproveClick = remember { { pendingApproval.value = it } }
                )

                if (pendingApproval.value != null) {
                    // Confirming reads the pending order before clearing it. Both buttons clear
                    // it, which closes the dialog, so one confirmation approves one order.
                    CustomAlertDialog(
                        title = stringResource(R.string.approve_order),
                        description = stringResource(R.string.approve_order_desc),
                        confirmText = stringResource(R.string.approve),
                        dismissText = stringResource(R.string.cancel),
                        onDismiss = remember { { pendingApproval.value = null } },
                        onConfirm = {
                            pendingApproval.value?.let { order ->
                                viewModel.approveOrder(order)
                            }
                            pendingApproval.value = null
                        }
                    )
                }

                // Because of short-circuiting, collectAsState is called only when handleLoading is
                // true. handleLoading is a constructor val, so for one instance the call is either
                // always made or never made.
                if (handleLoading && baseViewModel.isLoadingState.collectAsState().value) {
                    // As on the home screen, the dialog cannot be dismissed by the user and closes
                    // only when the loading state turns false.
                    Dialog(
                        onDismissRequest = { },
                        properties = DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false
                        )
                    ) {
                        // A fixed 100 dp white card with 16 dp rounded corners and a 40 dp spinner
                        // centred in it. The shadow is added with clip = false after the clip and
                        // background.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .size(100.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(Color.White)
                                .shadow(16.dp, shape = RoundedCornerShape(16.dp), clip = false)
                        ) {
                            CircularProgressIndicator(modifier = Modifier.size(40.dp), strokeWidth = 4.dp)
                        }
                    }
                }

                // Generic Common Dialogs
                if (unAuthenticatedState.value) {
                    // Tapping first clears all stored data; login navigation happens only inside
                    // the completion callback passed to clearAllDataAndGotoLogin.
                    POSUnAuthenticatedDialog(
                        stringProvider = baseViewModel.stringProvider,
                        onClick = {
                            baseViewModel.clearAllDataAndGotoLogin {
                                // Login navigation runs only when the context is an
                                // AppCompatActivity. With any other context the tap does nothing
                                // after the data is cleared.
                                if (context is AppCompatActivity) {
                                    goToLoginAgain(context)
                                }
                            }
                        }
                    )
                }

                // Dismissing calls clearNoInternet; the dialog comes back on any later
                // recomposition while noInternetState is still true.
                if (noInternetState.value) {
                    POSErrorDialog(
                        title = stringResource(R.string.oops),
                        errorMessage = stringResource(R.string.not_connected_to_the_internet),
                        modifier = Modifier,
                        onDismiss = { baseViewModel.clearNoInternet() }
                    )
                }

                // Null skips the block and a blank string is filtered out, so only a real message
                // opens the error dialog.
                commonErrorMessage.value?.let { errorMessage ->
                    if (errorMessage.isNotBlank()) {
                        POSErrorDialog(
                            title = stringResource(R.string.error),
                            errorMessage = errorMessage,
                            modifier = Modifier,
                            onDismiss = { baseViewModel.clearCommonErrorMessage() }
                        )
                    }
                }

                // Success uses the same null-and-blank filtering as the error message above, and
                // dismissing calls clearCommonSuccessMessage.
                successMessage.value?.let { message ->
                    if (message.isNotBlank()) {
                        POSSuccessDialog(
                            title = stringResource(R.string.success),
                            message = message,
                            modifier = Modifier,
                            onDismiss = { baseViewModel.clearCommonSuccessMessage() }
                        )
                    }
                }
            }
        }
    }
}
