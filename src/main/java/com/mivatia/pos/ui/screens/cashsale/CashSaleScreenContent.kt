/*
 * Wraps a caller's composable content in a full-size surface and places shared overlays after it,
 * all driven by a view model's state flows. The extension function gets a
 * LeadFormCashSaleViewModel from Hilt and the class gets a CashSalePaymentViewModel. Each passes
 * its view model to the content as a BaseViewModel, then adds a blocking loading dialog and
 * dialogs for unauthenticated, no-internet, error and success states. Each dialog is shown only
 * while its state holds a value, and its dismiss action calls the matching clear method on the
 * view model. Toasts are shown during composition and cleared straight away.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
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
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.screens.cashsale.form.LeadFormCashSaleViewModel
import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel
import com.mivatia.pos.utils.Utils

/**
 * Extension form of the wrapper: the AnimatedContentScope receiver is forwarded to the content,
 * and handleLoading decides whether the built-in loading dialog is used.
 */
@Composable
fun AnimatedContentScope.CashSaleScreenContent(
    backStackEntry: NavBackStackEntry,
    handleLoading: Boolean = true,
    content: @Composable (AnimatedContentScope, NavBackStackEntry, BaseViewModel) -> Unit
) {
    val context = LocalContext.current
    // hiltViewModel resolves from the current ViewModelStoreOwner, so recompositions get the same
    // instance back rather than a new one.
    val viewModel = hiltViewModel<LeadFormCashSaleViewModel>()
    // Keyed on the view model, initValues runs once per instance, not on every recomposition. It
    // runs again only if a different instance is returned.
    LaunchedEffect(key1 = viewModel) {
        viewModel.initValues()
    }
    val toastMessage by viewModel.toastMessageState.collectAsState()
    // Shown directly during composition, then cleared on the view model
    if (toastMessage.isNullOrBlank().not()) {
        // The non-null assertion holds because the check above has already ruled out null and
        // blank.
        Utils.showToast(context, toastMessage!!)
        viewModel.clearToastMessage()
    }
    // These are collected before the Surface, so any change to them recomposes this function and
    // re-evaluates which dialogs are shown.
    val unAuthenticated by viewModel.unAuthenticatedState.collectAsState()
    val noInternet by viewModel.noInternetState.collectAsState()
    val errorMessage by viewModel.commonErrorMessageState.collectAsState()
    val successMessage by viewModel.successMessageState.collectAsState()
    Surface(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The content is emitted first, receiving the scope, the back stack entry and the view
            // model as a BaseViewModel. All overlays below are emitted after it.
            content.invoke(
                this@CashSaleScreenContent,
                backStackEntry,
                viewModel,
            )
            // Because of the short-circuit &&, the loading flow is not collected at all when
            // handleLoading is false. In that case the content gets no progress overlay from here.
            if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
                // An empty dismiss handler and both dismiss flags off make this modal: back
                // presses and outside taps cannot close it. It goes away only when the loading
                // state turns false.
                Dialog(
                    onDismissRequest = { },
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    ),
                    content = {
                        Box(
                            contentAlignment = Alignment.Center,
                        ) {
                            // Takes 80% of the dialog's width so the spinner and label stay
                            // centred with side margins.
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center,
                                modifier = Modifier.fillMaxWidth(0.8f)
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(70.dp),
                                    color = Color.Black
                                )
                                Text(
                                    text = stringResource(R.string.loading),
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .padding(4.dp),
                                    color = Color.Black
                                )
                            }
                        }
                    }
                )
            }
            // The dialog's action asks the view model to clear all data and passes a callback that
            // calls goToLoginAgain with the context.
            if (unAuthenticated) {
                POSUnAuthenticatedDialog(viewModel.stringProvider) {
                    viewModel.clearAllDataAndGotoLogin {
                        goToLoginAgain(context)
                    }
                }
            }
            // Dismissing calls clearNoInternet, the only path shown here that resets this flag.
            if (noInternet) {
                POSErrorDialog(
                    title = stringResource(id = R.string.oops),
                    message = stringResource(id = R.string.not_connected_to_the_internet),
                    modifier = Modifier,
                    onCancelAction = {
                        viewModel.clearNoInternet()
                    }
                )
            }
            // The dialog branches are independent ifs, so the error dialog can appear alongside
            // the no-internet, unauthenticated or success dialogs.
            if (errorMessage.isNullOrBlank().not()) {
                POSErrorDialog(
                    title = stringResource(id = R.string.error),
                    message = errorMessage!!,
                    modifier = Modifier,
                    onCancelAction = {
                        viewModel.clearCommonErrorMessage()
                    }
                )
            }
            // Like the error dialog, the non-null assertion relies on the blank check, and the
            // cancel action clears the success message.
            if (successMessage.isNullOrBlank().not()) {
                POSSuccessDialog(
                    title = stringResource(id = R.string.success),
                    message = successMessage!!,
                    modifier = Modifier,
                    onCancelAction = {
                        viewModel.clearCommonSuccessMessage()
                    }
                )
            }
        }
    }
}

/**
 * Class form of the same wrapper. It implements a composable function type, so an instance can be
 * passed wherever an (AnimatedContentScope, NavBackStackEntry) composable is expected. The content
 * and handleLoading are fixed at construction.
 */
class CashSaleScreenContent(
    private val content: @Composable (
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        viewModel: BaseViewModel
    ) -> Unit, private val handleLoading: Boolean
) : @Composable (
    AnimatedContentScope,
    NavBackStackEntry
) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        val context = LocalContext.current
        // Unlike the extension function, this resolves the payment view model, so content given to
        // this class receives a CashSalePaymentViewModel.
        val viewModel = hiltViewModel<CashSalePaymentViewModel>()
        // Runs loadInitialValues once per view model instance, for the same keying reason as the
        // extension's initValues effect.
        LaunchedEffect(viewModel) {
            loadInitialValues(viewModel)
        }
        // Show a pending toast once, then clear it from the view model
        val toastMessage by viewModel.toastMessageState.collectAsState()
        if (!toastMessage.isNullOrBlank()) {
            Utils.showToast(context, toastMessage!!)
            viewModel.clearToastMessage()
        }
        val unAuthenticatedState by viewModel.unAuthenticatedState.collectAsState()
        val noInternetState by viewModel.noInternetState.collectAsState()
        // Here the State objects themselves are kept and read through value inside the branches.
        // Those reads still subscribe this scope to recomposition.
        val errorMessage = viewModel.commonErrorMessageState.collectAsState()
        val successMessage = viewModel.successMessageState.collectAsState()
        Surface(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                content.invoke(animatedContentScope, navBackStackEntry, viewModel)
                // The same modal loading behaviour as the extension, but its body comes from
                // NavigationLoadingContent instead of an inline spinner and label.
                if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
                    Dialog(
                        onDismissRequest = {},
                        properties = DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false
                        )
                    ) {
                        NavigationLoadingContent()
                    }
                }
                if (unAuthenticatedState) {
                    POSUnAuthenticatedDialog(stringProvider = viewModel.stringProvider) {
                        viewModel.clearAllDataAndGotoLogin {
                            context.goToLoginAgain()
                        }
                    }
                }
                if (noInternetState) {
                    // Arguments are positional: title, message and modifier, with the trailing
                    // lambda as the cancel action.
                    POSErrorDialog(
                        stringResource(R.string.oops),
                        stringResource(R.string.not_connected_to_the_internet),
                        Modifier
                    ) {
                        viewModel.clearNoInternet()
                    }
                }
                // The value is read twice, once in the check and once in the assertion. Both reads
                // happen in the same composition, so they see the same snapshot.
                if (!errorMessage.value.isNullOrBlank()) {
                    POSErrorDialog(
                        stringResource(R.string.error),
                        errorMessage.value!!,
                        Modifier
                    ) {
                        viewModel.clearCommonErrorMessage()
                    }
                }
                // The cancel action clears the success message, which hides this dialog once the
                // state no longer holds a non-blank value.
                if (!successMessage.value.isNullOrBlank()) {
                    POSSuccessDialog(
                        stringResource(R.string.success),
                        successMessage.value!!,
                        Modifier
                    ) {
                        viewModel.clearCommonSuccessMessage()
                    }
                }
            }
        }
    }
}
