/*
 * Shows the agent settings page for a dashboard destination, with blocking dialogs layered over
 * it. The shared view model is cast to AgentProfileViewModel, and its agent info flow is collected
 * so the page recomposes when that info changes. Three preferences are read once from
 * SharedPrefHelper into remembered state holders. Each toggle action is given both the helper and
 * its holder. Dialog visibility comes from the State values passed in, and each dialog's close
 * action receives the view model.
 */
package com.mivatia.pos.ui.screens.dashboard

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.screens.dashboard.agent_profile.AgentProfileViewModel
import com.mivatia.pos.ui.screens.dashboard.agent_profile.SettingsPage
import com.mivatia.pos.utils.StringProvider

/**
 * The settings destination's body: SettingsPage for the agent held by AgentProfileViewModel, with
 * the loading, session, connectivity, error and success dialogs over it.
 */
@Composable
fun DashboardBody(
    backStackEntry: NavBackStackEntry,
    viewModel: BaseViewModel,
    handleLoading: Boolean,
    showUnAuthenticatedDialog: State<Boolean>,
    context: Context,
    showNoInternetDialog: State<Boolean>,
    showErrorMessage: State<String?>,
    showSuccessMessage: State<String?>,
    sharedPrefHelper: SharedPrefHelper,
    stringProvider: StringProvider,
    onSwipeRefresh: (Int?) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The caller must pass an AgentProfileViewModel here. Any other BaseViewModel subtype
        // makes this cast throw ClassCastException when the screen is composed.
        val agentProfileViewModel = viewModel as AgentProfileViewModel
        val agentModel by agentProfileViewModel.agentInfo.collectAsState()
        val localContext = LocalContext.current
        // remember reads the preference only on first composition. Later values reach the page
        // through the holder that its toggle action is given, not by reading the preference again.
        val soundAlerts = remember { mutableStateOf(sharedPrefHelper.soundAlertsEnabled) }
        val debugLogs = remember { mutableStateOf(sharedPrefHelper.debugLogsEnabled) }
        val biometrics = remember { mutableStateOf(sharedPrefHelper.biometricPreferences) }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            SettingsPage(
                model = agentModel,
                stringProvider = stringProvider,
                debugEnabled = debugLogs.value,
                soundAlertsEnabled = soundAlerts.value,
                biometricPref = biometrics.value,
                sharedPrefHelper = sharedPrefHelper,
                modifier = Modifier.fillMaxSize(),
                onSwipeRefresh = onSwipeRefresh,
                onLogoutClicked = AgentProfileLogoutAction(agentProfileViewModel, localContext),
                onManageInventoryClicked = ManageInventoryAction(localContext),
                onOrderApprovalClicked = OrderApprovalAction(localContext),
                onDebugLogChange = DebugLogsToggle(sharedPrefHelper, debugLogs),
                onSoundAlertChange = SoundAlertToggle(sharedPrefHelper, soundAlerts),
                onBiometricPrefChanged = BiometricToggle(sharedPrefHelper, biometrics)
            )
        }
        // The loading state is only collected when this screen handles loading itself. With an
        // empty onDismissRequest and both dismiss flags off, the user cannot close this dialog; it
        // goes away only when the loading state turns false.
        if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                CircularProgressIndicator()
            }
        }
        // This dialog takes its strings from the view model's own stringProvider, not from the
        // stringProvider parameter. Its dismiss action gets the context parameter, while the page
        // actions above get LocalContext.current.
        if (showUnAuthenticatedDialog.value) {
            POSUnAuthenticatedDialog(
                stringProvider = viewModel.stringProvider,
                onDismiss = ClearAllDataAction(viewModel, context)
            )
        }
        // The dialog stays up for as long as the state is true. Closing it runs
        // ClearNoInternetAction on the view model.
        if (showNoInternetDialog.value) {
            POSErrorDialog(title = stringResource(R.string.oops), message = stringResource(R.string.not_connected_to_the_internet), modifier = Modifier, onClose = ClearNoInternetAction(viewModel))
        }
        // Copying the value into a local lets the null check smart-cast it to String for the
        // message. Null, "" or "  " all show no dialog.
        val errorMessage = showErrorMessage.value
        if (!errorMessage.isNullOrBlank()) {
            POSErrorDialog(
                title = stringResource(R.string.error),
                message = errorMessage,
                modifier = Modifier,
                onClose = ClearCommonErrorAction(viewModel)
            )
        }
        // The error and success checks are independent. If both messages are non-blank, both
        // dialogs are composed, and the success dialog is composed after the error dialog.
        val successMessage = showSuccessMessage.value
        if (!successMessage.isNullOrBlank()) {
            POSSuccessDialog(
                title = stringResource(R.string.success),
                message = successMessage,
                modifier = Modifier,
                onClose = ClearCommonSuccessAction(viewModel)
            )
        }
    }
}
