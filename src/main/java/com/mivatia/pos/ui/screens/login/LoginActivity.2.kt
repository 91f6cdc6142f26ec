package com.mivatia.pos.ui.screens.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.routes.AuthRoutes
import com.mivatia.pos.utils.Utils

@Composable
fun AuthNavigation(pushyToken: String?, onSignInSuccess: () -> Unit) {
    val navController = rememberNavController()

    NavHost(navController = navController, startDestination = AuthRoutes.AgentSignIn.route) {
        composable(AuthRoutes.AgentSignIn.route) { navBackStackEntry ->

            val context = LocalContext.current

            val authViewModel: AgentLoginViewModel = hiltViewModel()

            // Call initValues only once when the composable is first launched
            LaunchedEffect(authViewModel) {
                authViewModel.initValues()
            }


            val toastMessage by authViewModel.toastMessageState.collectAsState()

            // The state is cleared right after the toast is shown so that the next recomposition
            // does not show the same message again. A null or blank message never shows a toast.
            if (!toastMessage.isNullOrBlank()) {
                // The `!!` is needed because a local delegated with `by` cannot be smart-cast
                // after the null check. The same applies to the error and success messages below.
                Utils.showToast(context = context, message = toastMessage!!)
                authViewModel.clearToastMessage()
            }

            val isUnAuthenticated by authViewModel.unAuthenticatedState.collectAsState()
            val isNoInternet by authViewModel.noInternetState.collectAsState()
            val commonErrorMessage by authViewModel.commonErrorMessageState.collectAsState()
            val commonSuccessMessage by authViewModel.successMessageState.collectAsState()

            Surface(
                modifier = Modifier.fillMaxSize(),
            ) {

                Box(modifier = Modifier.fillMaxSize()) {
                    AgentSignInScreen(pushyToken, authViewModel, onSignInSuccess = onSignInSuccess)

                    if (authViewModel.isLoadingState.collectAsState().value) {
                        // The empty `onDismissRequest` and the disabled back and outside dismissal
                        // keep the spinner up until the loading state turns false. This blocks
                        // input to the sign-in screen underneath.
                        Dialog(
                            onDismissRequest = { },
                            properties = DialogProperties(
                                dismissOnBackPress = false,
                                dismissOnClickOutside = false
                            )
                        ) {
                            CircularProgressIndicator()
                        }
                    }

                    if (isUnAuthenticated) {
                        POSUnAuthenticatedDialog(
                            stringProvider = authViewModel.stringProvider,
                            onDismiss = {
                                authViewModel.clearAllDataAndGotoLogin {
                                    context.goToLoginAgain()
                                }
                            }
                        )
                    }

                    if (isNoInternet) {
                        // Closing the dialog clears the flag. If the flag stayed set, the dialog
                        // would be composed again on every recomposition.
                        POSErrorDialog(
                            title = stringResource(id = R.string.oops),
                            message = stringResource(id = R.string.not_connected_to_the_internet),
                            modifier = Modifier
                        ) { authViewModel.clearNoInternet() }
                    }

                    // Each message dialog is shown only while its message is non-blank, and
                    // closing it clears that message.
                    if (!commonErrorMessage.isNullOrBlank()) {
                        POSErrorDialog(
                            title = stringResource(id = R.string.error),
                            message = commonErrorMessage!!,
                            modifier = Modifier
                        ) { authViewModel.clearCommonErrorMessage() }
                    }

                    if (!commonSuccessMessage.isNullOrBlank()) {
                        POSSuccessDialog(
                            title = stringResource(id = R.string.success),
                            message = commonSuccessMessage!!,
                            modifier = Modifier
                        ) { authViewModel.clearCommonSuccessMessage() }
                    }

                }
            }
        }
    }
}
