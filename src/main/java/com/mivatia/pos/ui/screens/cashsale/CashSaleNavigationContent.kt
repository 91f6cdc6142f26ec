/*
 * Wraps a cash-sale navigation destination. It obtains the Hilt view model, runs its
 * initialisation, and passes the view model to the supplied content along with the animation scope
 * and back-stack entry. Toast, loading, unauthenticated, no-internet, error and success states are
 * collected here and shown over the content as a toast or dialogs. The error and success dialogs
 * clear their message through the view model, so they disappear on the next recomposition.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.NavigationLoadingContent
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale
import com.mivatia.pos.utils.Utils

/**
 * handleLoading is fixed for each instance and decides whether this wrapper shows a blocking
 * loading dialog; when it is false, isLoadingState is never collected here.
 */
@Suppress("FunctionName")
internal class CashSaleNavigationContent(
    private val content: @Composable (AnimatedContentScope, NavBackStackEntry, BaseViewModel) -> Unit,
    private val handleLoading: Boolean,
) {

    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        val parentContext = LocalContext.current
        // Resolved through Hilt against the current view model store owner, so recompositions of
        // this destination get the same instance.
        val baseViewModel = hiltViewModel<DeviceListViewModelCashSale>()
        // Keyed only on the view model, so initValues runs when the effect enters composition and
        // again only if a different view model instance appears.
        LaunchedEffect(baseViewModel, CashSaleInitEffect(baseViewModel))

        val observeCommon = baseViewModel.toastMessageState.collectAsState()
        // A non-blank message is shown once and then cleared, so later recompositions find no
        // message and do not repeat the toast; null or blank messages are ignored.
        observeCommon.value?.let {
            if (it.isNotBlank()) {
                Utils.showToast(parentContext, observeCommon.value ?: "")
                baseViewModel.clearToastMessage()
            }
        }

        val unAuthenticatedStateLD = baseViewModel.unAuthenticatedState.collectAsState()
        val noInternetStateLD = baseViewModel.noInternetState.collectAsState()

        val commonErrorMessageStateLD = baseViewModel.commonErrorMessageState.collectAsState()
        val commonSuccessMessageStateLD = baseViewModel.successMessageState.collectAsState()

        Surface(
            modifier = Modifier
                .fillMaxSize(),
        ) {

            Box(
                modifier = Modifier.fillMaxSize(),
            ) {

                // The destination receives the same view model, so its own UI and these overlays
                // observe shared state.
                content.invoke(animatedScope, backStackEntry, baseViewModel)

                // The loading state is only observed when this destination handles loading itself
                if (handleLoading) {
                    val handleLoadingStateLD by baseViewModel.isLoadingState.collectAsState()
                    if (handleLoadingStateLD) {
                        // Back press, outside taps and the empty dismiss handler cannot close it;
                        // it goes away only when isLoadingState turns false.
                        Dialog(
                            onDismissRequest = {},
                            properties = DialogProperties(
                                dismissOnBackPress = false, dismissOnClickOutside = false
                            )
                        ) {
                            NavigationLoadingContent()
                        }
                    }
                }

                // The action keeps the LocalContext captured above so it can open login after the
                // view model clears its data.
                if (unAuthenticatedStateLD.value) {
                    POSUnAuthenticatedDialog(
                        stringProvider = baseViewModel.stringProvider,
                        actionDone = UnAuthenticatedAction(baseViewModel, context = parentContext)
                    )
                }

                if (noInternetStateLD.value) {
                    POSErrorDialog(
                        title = stringResource(R.string.oops),
                        message = stringResource(R.string.not_connected_to_the_internet),
                        modifier = Modifier,
                        actionDone = ClearNoInternetAction(baseViewModel)
                    )
                }

                val commonErrorMessage = commonErrorMessageStateLD.value
                // Null and blank strings both mean no error, so clearing to either value hides the
                // dialog.
                if (commonErrorMessage != null && commonErrorMessage.isNotBlank()) {
                    POSErrorDialog(title = stringResource(R.string.error),
                        message = commonErrorMessage,
                        modifier = Modifier,
                        actionDone = {
                            baseViewModel.clearCommonErrorMessage()
                        })
                }

                val commonSuccessMessage = commonSuccessMessageStateLD.value
                // Follows the same rule as the error dialog: only a non-blank message shows it.
                if (commonSuccessMessage != null && commonSuccessMessage.isNotBlank()) {
                    POSSuccessDialog(title = stringResource(R.string.success),
                        message = commonSuccessMessage,
                        modifier = Modifier,
                        actionDone = {
                            baseViewModel.clearCommonSuccessMessage()
                        })
                }
            }
        }
    }
}
