/*
 * Shows the audit list inside an activity through a Compose navigation host whose only registered
 * destination is the audit list route. The screen's Hilt view model drives everything around the
 * list: a toast, a blocking loading dialog, an unauthenticated dialog, a no-internet dialog, and
 * error and success dialogs, each read from a state flow collected as Compose state. Each dialog's
 * dismiss callback calls the matching clear method on the view model, which hides it again. Logout
 * and the unauthenticated dialog both call clearAllDataAndGotoLogin, passing a callback that opens
 * the login screen.
 */
package com.mivatia.pos.ui.screens.audit

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.screens.audit.list.AuditListScreen
import com.mivatia.pos.ui.screens.audit.list.AuditListViewModel
import com.mivatia.pos.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuditActivity : Hilt_AuditActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation graph below is the whole UI of the activity.
        setContent {
            AuditNavigation()
        }
    }

    @Composable
    fun AuditNavigation(
        modifier: Modifier = Modifier,
        controller: NavHostController = rememberNavController()){
        // Only the audit list route is registered in this graph, and the list's back callback
        // finishes the activity instead of navigating.
        NavHost(navController = controller, startDestination = AuditRoutes.AuditList.routes){
            composable(AuditRoutes.AuditList.routes){
                val mContext = LocalContext.current
                val auditListViewModel = hiltViewModel<AuditListViewModel>()
                // Keyed on the view model, so initValues runs when the destination first composes
                // and again only if a different view model instance arrives, not on every
                // recomposition.
                LaunchedEffect(auditListViewModel) {
                    auditListViewModel.initValues()
                }

                val showAlert = auditListViewModel.toastMessageState.collectAsState().value
                // Null or blank text shows no toast.
                if (!showAlert.isNullOrBlank()) {
                    Utils.showToast(
                        mContext,
                        showAlert
                    )
                    // Cleared right after showing, so a later recomposition that reads this state
                    // does not show the same toast again.
                    auditListViewModel.clearToastMessage()
                }

                val rememberUnAuthenticated =
                    auditListViewModel.unAuthenticatedState.collectAsState()
                val rememberNoInternetState = auditListViewModel.noInternetState.collectAsState()
                val rememberCommonErrorMessage =
                    auditListViewModel.commonErrorMessageState.collectAsState()
                val rememberCommonSuccessMessage =
                    auditListViewModel.successMessageState.collectAsState()

                Surface(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {

                            AuditListScreen(
                                viewModel = auditListViewModel,
                                modifier = Modifier.fillMaxSize(),
                                onBackPressed = { finish() },
                                logout = {
                                    auditListViewModel.clearAllDataAndGotoLogin {
                                        goToLoginAgain(mContext)
                                    }
                                }
                            )

                            val isLoadingState =
                                auditListViewModel.isLoadingState.collectAsState()

                            // While isLoadingState is true, an empty dialog that ignores back
                            // presses and outside taps covers the screen, so the list cannot be
                            // used until loading ends.
                            if (isLoadingState.value) {
                                Dialog(
                                    onDismissRequest = {},
                                    properties = DialogProperties(
                                        dismissOnBackPress = false,
                                        dismissOnClickOutside = false
                                    )
                                ) {}
                            }


                            // Confirming this dialog clears data and returns to login, the same
                            // path the logout action takes.
                            if (rememberUnAuthenticated.value){
                                POSUnAuthenticatedDialog(
                                    auditListViewModel.stringProvider
                                ) {
                                    auditListViewModel.clearAllDataAndGotoLogin {
                                        goToLoginAgain(mContext)
                                    }
                                }
                            }

                            // There are no braces, so this if guards only the dialog call that
                            // follows.
                            if (rememberNoInternetState.value)
                            POSErrorDialog(
                                stringResource(R.string.oops),
                                stringResource(R.string.not_connected_to_the_internet),
                                Modifier,
                            ) {
                                auditListViewModel.clearNoInternet()
                            }

                            // The not-null assertion on the message argument relies on this blank
                            // check. The error and success dialogs are checked independently, so
                            // both show if both states hold text.
                            if (!rememberCommonErrorMessage.value.isNullOrBlank()) {
                                POSErrorDialog(
                                    stringResource(R.string.error),
                                    rememberCommonErrorMessage.value!!,
                                    Modifier
                                ) {
                                    auditListViewModel.clearCommonErrorMessage()
                                }
                            }

                            if (!rememberCommonSuccessMessage.value.isNullOrBlank()) {
                                POSSuccessDialog(
                                    stringResource(R.string.success),
                                    rememberCommonSuccessMessage.value!!,
                                    Modifier
                                ) {
                                    auditListViewModel.clearCommonSuccessMessage()
                                }
                            }

                    }

                }
            }
        }
    }
}
