/*
 * Shows one device's details for ordering, with navigation on to the order route. The device is
 * rebuilt from a URL-encoded JSON navigation argument and handed, with the plan type and plan
 * details arguments, to DeviceDetail. A Hilt-provided DeviceViewModel is initialised once, and its
 * state flows drive several overlays drawn on top of the content: a toast, a blocking loading
 * dialog, and unauthenticated, no-internet, error and success dialogs. Each dialog's action calls
 * the view model's matching clear method, except the unauthenticated dialog, which finishes the
 * activity instead.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.devices.DeviceList
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.NavigationLoadingContent
import com.mivatia.pos.utils.Utils
import com.google.gson.Gson
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref

@Composable
internal fun DeviceListScreen(
    handleLoading: Boolean,
    navHostController: NavHostController,
    entry: NavBackStackEntry,
    sharedPrefHelper: SharedPrefHelper,
    leadId: Int,
    agentData: AgentModel?,
    imeiId: Ref.ObjectRef<Int?>,
    mContext: Activity,
) {
    val context = LocalContext.current
    val viewModel: DeviceViewModel = hiltViewModel()
    // Keying the effect on the view model means initValues runs once for this view model instance,
    // not again on every recomposition.
    LaunchedEffect(key1 = viewModel) {
        viewModel.initValues()
    }

    // The toast is triggered during composition, and null or blank messages are skipped.
    // clearToastMessage is called straight after showing it, so the same value does not raise the
    // toast again on later recompositions.
    viewModel.toastMessageState.collectAsState().value?.takeIf { it.isNotBlank() }?.let {
        Utils.showToast(context, it)
        viewModel.clearToastMessage()
    }
    val isUnAuthenticated = viewModel.unAuthenticatedState.collectAsState()
    val isNoInternet = viewModel.noInternetState.collectAsState()
    val errorMessage = viewModel.commonErrorMessageState.collectAsState()
    val successMessage = viewModel.successMessageState.collectAsState()
    /* Screen */
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The deviceItem argument holds DeviceList JSON in URL-encoded form. It is decoded as
            // UTF-8 and then parsed by Gson, so the order route below must encode it the same way.
            val planDetailsJson = entry.arguments?.getString("deviceItem")
            val decodedPlanDetailsJson = URLDecoder.decode(planDetailsJson, StandardCharsets.UTF_8.toString())
            val dList = decodedPlanDetailsJson?.let{
                Gson().fromJson(it, DeviceList::class.java)
            }

            // Both plan arguments are read as raw strings, and a blank value counts the same as a
            // missing one in the check below.
            val planType = entry.arguments?.getString("ARG_PLAN_TYPE")
            val planDetails = entry.arguments?.getString("ARG_PLAN_DETAILS")
            // Without a device and both plan arguments there is nothing to show, so leave the screen
            when {
                (dList != null && !planType.isNullOrBlank() && !planDetails.isNullOrBlank()) -> DeviceDetail(
                    navController = navHostController,
                    deviceInfo = dList,
                    planType = planType,
                    planDetailsJson = planDetails,
                    onSubmitOrder = { upfront, _, _, _ ->
                        // The order screen reads the device back from the URL-encoded JSON in
                        // its route, with the plan type and a custom plan's upfront.
                        navHostController.navigate(
                            "order/${URLEncoder.encode(Gson().toJson(dList), StandardCharsets.UTF_8.toString())}?ARG_PLAN_TYPE=$planType&customUpfront=$upfront"
                        )
                    },
                    sharedPrefHelper = sharedPrefHelper,
                )

                else -> {
                    // Reached when the device failed to parse or either plan argument is missing
                    // or blank; the screen removes itself from the back stack.
                    navHostController.popBackStack()
                }
            }

            //Loading handling
            if (handleLoading) {
                // The loading state is only collected when handleLoading is true. Otherwise
                // loading is never shown here.
                val isLoading = viewModel.isLoadingState.collectAsState()
                if (isLoading.value) {
                    // The empty onDismissRequest and disabled back and outside dismissal keep this
                    // dialog up until isLoadingState turns false.
                    Dialog(onDismissRequest = {},
                        properties = DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false
                        ),
                        content = {
                            NavigationLoadingContent()
                        }
                    )
                }
            }
            // Finishing the activity closes the whole host activity rather than returning to an
            // earlier screen.
            if (isUnAuthenticated.value) {
                POSUnAuthenticatedDialog(
                    stringProvider = viewModel.stringProvider,
                    action = { (context as Activity).finish() }
                )
            }

            // The dialog stays visible until clearNoInternet changes noInternetState.
            if (isNoInternet.value) {
                POSErrorDialog(
                    title = stringResource(id = R.string.oops),
                    description = stringResource(id = R.string.not_connected_to_the_internet),
                    modifier = Modifier,
                    action = viewModel::clearNoInternet
                )
            }

            // The isNullOrBlank check is what lets the message be read with !! below. A blank
            // message shows no dialog.
            if (!errorMessage.value.isNullOrBlank()) {
                POSErrorDialog(
                    title = stringResource(id = R.string.error),
                    description = errorMessage.value!!,
                    modifier = Modifier,
                    action = viewModel::clearCommonErrorMessage
                )
            }

            // These dialog checks are independent of one another, so the error and success dialogs
            // can both be shown at the same time.
            if (!successMessage.value.isNullOrBlank()) {
                POSSuccessDialog(
                    title = stringResource(id = R.string.success),
                    description = successMessage.value!!,
                    modifier = Modifier,
                    action = viewModel::clearCommonSuccessMessage,
                )
            }
        }

    }


}
