package com.mivatia.pos.ui.screens.dashboard

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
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
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.screens.dashboard.agent_profile.AgentProfileViewModel
import com.mivatia.pos.ui.screens.dashboard.agent_profile.SettingsPage
import com.mivatia.pos.utils.StringProvider

class DashboardNavHostInvokeLambda2(
    private val entry: NavBackStackEntry,
    private val model: BaseViewModel,
    private val handleLoading: Boolean,
    private val isUnAuthenticated: State<Boolean>,
    private val context: Context,
    private val isNoInternet: State<Boolean>,
    private val errorMessage: State<String?>,
    private val successMessage: State<String?>,
    private val sharedPrefHelper: SharedPrefHelper,
    private val stringProvider: StringProvider,
    private val onSwipeRefresh: (Boolean) -> Unit
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
      Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Throws ClassCastException unless this destination is given an AgentProfileViewModel; the
        // settings screen needs its agentInfo and logout.
        val agentProfileViewModel: AgentProfileViewModel = model as AgentProfileViewModel
        val state: State<AgentModel?> = agentProfileViewModel.agentInfo.collectAsState()
        val localContext: Context = LocalContext.current
        // Each toggle is seeded from SharedPrefHelper only on first composition. remember keeps
        // that value across recompositions, so later changes reach the screen only through the
        // callbacks below.
        val state_1: MutableState<Boolean> = remember { mutableStateOf(sharedPrefHelper.soundAlertsEnabled) }
        val state_2: MutableState<Boolean> = remember { mutableStateOf(sharedPrefHelper.debugLogsEnabled) }
        val state_3: MutableState<Boolean> = remember { mutableStateOf(sharedPrefHelper.biometricPreferences) }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          // Reading state.value here makes SettingsPage recompose whenever agentInfo emits; a null
          // agent is passed through unchanged.
          var ent: AgentModel? = state.value
          // Each change callback writes the preference first and then the MutableState. The state
          // write is what recomposes SettingsPage, so without it the switch would not move until
          // the screen is recreated.
          SettingsPage(
              agentModel = ent,
              stringProvider = stringProvider,
              debugLogs = state_2.value,
              alertSound = state_1.value,
              biometrics = state_3.value,
              sharedPrefHelper = sharedPrefHelper,
              modifier = Modifier.fillMaxSize(),
              onSwipeRefresh = onSwipeRefresh,
              onLogout = { agentProfileViewModel.logout(localContext) },
              onDeleteLocalData = { clearLocalData(localContext) },
              onChangePin = { openChangePin(localContext) },
              onDebugLogsChanged = { enabled: Boolean ->
                sharedPrefHelper.debugLogsEnabled = enabled
                state_2.value = enabled
              },
              onAlertSoundChanged = { enabled: Boolean ->
                sharedPrefHelper.soundAlertsEnabled = enabled
                state_1.value = enabled
              },
              onBiometricsChanged = { enabled: Boolean ->
                sharedPrefHelper.biometricPreferences = enabled
                state_3.value = enabled
              }
          )
        }
        // The loading state is only collected when this screen handles loading itself
        if (handleLoading && isLoading(model.isLoadingState().collectAsState())) {
          // With an empty onDismissRequest and both dismiss flags off, the user cannot close this
          // dialog; it goes away only when the loading state turns false.
          Dialog(
              onDismissRequest = {},
              properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
          ) {
            CircularProgressIndicator()
          }
        }
        var isUnAuthenticated_: Boolean = isUnAuthenticated.value
        if (isUnAuthenticated_) {
          POSUnAuthenticatedDialog(
              stringProvider = model.stringProvider,
              onDismiss = DashboardNavHostInvokeLambda21(model, context)
          )
        }
        // These checks are independent, so several dialogs can be composed in the same pass.
        if (isNoInternet.value) {
          POSErrorDialog(title = stringResource(R.string.oops), message = stringResource(R.string.not_connected_to_the_internet), modifier = Modifier, onClose = DashboardNavHostInvokeLambda22(model))
        }
        var errorMessage_ = errorMessage.value
        // Null and whitespace-only messages both count as no message, so no dialog is shown for
        // them.
        if (!errorMessage_.isNullOrBlank()) {
          POSErrorDialog(
              title = stringResource(R.string.error),
              message = errorMessage_,
              modifier = Modifier,
              onClose = DashboardNavHostInvokeLambda23(model)
          )
        }
        var successMessage_ = successMessage.value
        if (!successMessage_.isNullOrBlank()) {
          POSSuccessDialog(
              title = stringResource(R.string.success),
              message = successMessage_,
              modifier = Modifier,
              onClose = DashboardNavHostInvokeLambda24(model)
          )
        }
      }
    }
    // A composable lambda is a (Composer, Int) -> Unit at runtime, so it can be run with the given composer
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
  }

  /**
   * Reading value during composition subscribes this scope, so a change to the loading flag
   * recomposes it and shows or removes the dialog.
   */
  private fun isLoading(state: State<Boolean>): Boolean = state.value
}
