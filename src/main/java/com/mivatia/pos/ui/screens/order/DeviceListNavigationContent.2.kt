package com.mivatia.pos.ui.screens.order

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.Utils
import kotlin.jvm.internal.Ref

/**
 * Device list destination: initialises the view model, shows its pending toast and
 * hosts the screen body in a full-size surface.
 */
class DeviceListNavigationContent(
    private val handleLoading: Boolean,
    private val activity: Activity,
    private val leadId: Int,
    private val sharedPrefHelper: SharedPrefHelper,
    private val agentData: AgentModel,
    private val navHostController: NavHostController,
    private val imeiId: Ref.ObjectRef<*>
) {
    @Composable
    operator fun invoke(
        composableScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        val context: Context = LocalContext.current
        val viewModel: BaseViewModel = hiltViewModel<DeviceViewModel>()
        // Keyed on the view model only, so initValues runs once per view model instance; a fresh
        // InitValuesEffect on recomposition does not restart it.
        LaunchedEffect(
            viewModel,
            InitValuesEffect(viewModel)
        )
        // The toast fires during composition, so it is cleared right after showing; otherwise
        // every recomposition would repeat it. Blank text is skipped and not cleared.
        val toastText = viewModel.toastMessageState.collectAsState().value
        if (!toastText.isNullOrBlank()) {
            Utils.showToast(context, toastText)
            viewModel.clearToastMessage()
        }
        // Passed down as State objects rather than values, so the body reads the current value
        // itself.
        val unAuthenticatedState = viewModel.unAuthenticatedState.collectAsState()
        val noInternetState = viewModel.noInternetState.collectAsState()
        val commonErrorMessageState = viewModel.commonErrorMessageState.collectAsState()
        val successMessageState = viewModel.successMessageState.collectAsState()
        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            // A new body instance is built and invoked on every recomposition.
            DeviceListContentBody(
                it,
                viewModel,
                this.handleLoading,
                unAuthenticatedState,
                context,
                noInternetState,
                commonErrorMessageState,
                successMessageState,
                this.activity,
                this.leadId,
                this.sharedPrefHelper,
                this.agentData,
                this.navHostController,
                this.imeiId
            )()
        }
    }
}
