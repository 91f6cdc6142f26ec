package com.mivatia.pos.ui.screens.order

import android.app.Activity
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
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.utils.Utils
import kotlin.jvm.internal.Ref

/**
 * Hosts the device list. Collects the shared base view-model states here and hands them, with
 * their clear callbacks, to DeviceListContent.
 */
@Composable
fun DeviceListScreenContent(
    backStackEntry: NavBackStackEntry,
    handleLoading: Boolean,
    agentData: AgentModel?,
    imeiId: Ref.ObjectRef<String>,
    mContext: Activity,
    leadId: Int,
    moveToNextActivity: (imei: String) -> Unit,
    navHostController: NavHostController,
) {
    val context = LocalContext.current
    val viewModel: DeviceViewModel = hiltViewModel()
    // Typed as BaseViewModel so the shared toast, error and auth state is read through the base
    // type.
    val baseViewModel: BaseViewModel = viewModel

    // Keyed on the view model, so initValues runs once per instance, not on every recomposition.
    LaunchedEffect(viewModel) { baseViewModel.initValues() }

    val toastText by baseViewModel.toastMessageState.collectAsState()
    // The toast fires during composition. Clearing the message right after showing it stops the
    // same text appearing again on the next recomposition.
    if (!toastText.isNullOrBlank()) {
        Utils.showToast(context, toastText.toString())
        baseViewModel.clearToastMessage()
    }

    // These states stay as they are until DeviceListContent invokes the matching clear callback.
    val is401 by baseViewModel.unAuthenticatedState.collectAsState()
    val noInternet by baseViewModel.noInternetState.collectAsState()
    val commonError by baseViewModel.commonErrorMessageState.collectAsState()
    val commonSuccess by baseViewModel.successMessageState.collectAsState()

    Surface(modifier = Modifier.fillMaxSize()) {
        DeviceListContent(
            backStackEntry = backStackEntry,
            handleLoading = handleLoading,
            is401 = is401,
            context = context,
            noInternet = noInternet,
            commonError = commonError,
            commonSuccess = commonSuccess,
            navHostController = navHostController,
            onClearNoInternet = { baseViewModel.clearNoInternet() },
            onClearCommonError = { baseViewModel.clearCommonErrorMessage() },
            onClearCommonSuccess = { baseViewModel.clearCommonSuccessMessage() },
            onClearAllAndLogin = { baseViewModel.clearAllDataAndGotoLogin { goToLoginAgain(context) } },
            agentData = agentData,
            imeiId = imeiId,
            mContext = mContext,
            leadId = leadId,
            moveToNextActivity = moveToNextActivity,
        )
    }
}
