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
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailsCashSaleViewModel
import com.mivatia.pos.utils.Utils

/**
 * Function object usable as animated navigation content: each entry gets the same view model,
 * effect, toast and dialog handling around the supplied content.
 */
internal class CashSaleScreenContent(
    private  val  content: @Composable AnimatedContentScope.(navBackStack: NavBackStackEntry, viewModel: OrderDetailsCashSaleViewModel) -> Unit,
    private val handleLoading: Boolean
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navFlowEntries: NavBackStackEntry,
    ) {

        val context = LocalContext.current

        // Resolved from the current ViewModelStoreOwner, so content and the dialogs below share
        // one instance.
        val viewModel: OrderDetailsCashSaleViewModel = hiltViewModel()

        // Keyed on the view model, so the effect starts once per instance rather than on every
        // recomposition, and is cancelled when this leaves composition.
        LaunchedEffect(viewModel) {
            cashSaleEffect(viewModel)

        }


        val toastState by viewModel.toastMessageState.collectAsState()

        // The toast fires during composition, so the message must be cleared straight after;
        // otherwise each recomposition would show it again. Blank messages are neither shown nor
        // cleared.
        toastState?.let { message ->
            if (message.isNotBlank()) {
                Utils.showToast(context, message)
                viewModel.clearToastMessage()
            }
        }

        val unAuthenticatedState by viewModel.unAuthenticatedState.collectAsState()
        val noInternetState by viewModel.noInternetState.collectAsState()
        val errorMsgState by viewModel.commonErrorMessageState.collectAsState()
        val successMsgState by viewModel.successMessageState.collectAsState()


        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                content(animatedContentScope , navFlowEntries ,viewModel)

                // The loading state is only observed when this screen handles loading itself
                if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
                    // Back press and outside taps cannot close it, keeping the screen blocked
                    // until the loading state turns false.
                    Dialog(
                        onDismissRequest = dismissLoadingDialog,
                        properties = DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false
                        ),
                        content = loadingDialogContent
                    )
                }
                // Each dialog below checks its own state, so several can be open at the same time.
                if (unAuthenticatedState) {
                    POSUnAuthenticatedDialog(viewModel.stringProvider,
                        UnAuthenticatedDismiss(viewModel, context)
                    )
                }
                if (noInternetState) {
                    POSErrorDialog(
                        title = stringResource(id = R.string.oops),
                        message = stringResource(id = R.string.not_connected_to_the_internet),
                        modifier = Modifier,
                        onDismiss = NoInternetDismiss(viewModel)
                    )
                }
                // A null or blank message shows no dialog.
                errorMsgState?.let {
                    if (it.isNotBlank()) {
                        POSErrorDialog(
                            title = stringResource(id = R.string.error),
                            message = it,
                            modifier = Modifier,
                            onDismiss =  CommonErrorDismiss(viewModel)
                        )
                    }
                }

                successMsgState?.let {
                    if (it.isNotBlank()) {
                        POSSuccessDialog(
                            title = stringResource(id = R.string.success),
                            message = it,
                            modifier = Modifier,
                            onDismiss = {
                                viewModel.clearCommonSuccessMessage()
                            }
                        )
                    }
                }


            }

        }
    }


}
