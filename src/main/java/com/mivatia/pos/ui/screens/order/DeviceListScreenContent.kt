package com.mivatia.pos.ui.screens.order

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.devices.DeviceList
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.google.gson.Gson
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref

private class DeviceListScreenContent(
    private val entry: NavBackStackEntry,
    private val model: BaseViewModel,
    private val handleLoading: Boolean,
    private val isUnAuthenticated: State<Boolean>,
    private val context: Context,
    private val isNoInternet: State<Boolean>,
    private val errorMessage: State<String?>,
    private val successMessage: State<String?>,
    private val agentData: AgentModel?,
    private val imeiId: Ref.ObjectRef<Int?>,
    private val mContext: Activity,
    private val leadId: Int,
    private val moveToNextActivity: (Any) -> Unit,
    private val navHostController: NavHostController
) {

    @Composable
    fun invoke() {
        Box(Modifier.fillMaxSize()) {

            // The cast throws ClassCastException unless this screen is given a DeviceViewModel.
            val deviceListModel = model as DeviceViewModel

            val orderItemJson = entry.arguments?.getString("orderItem")
            // Bundle.getFloat returns 0f for a missing key, so emi is null only when the entry has
            // no arguments at all.
            val emi = entry.arguments?.getFloat("customUpfront")
            val planType = entry.arguments?.getString("ARG_PLAN_TYPE")

            // Decode and deserialize orderItem
            val decoded = URLDecoder.decode(orderItemJson, StandardCharsets.UTF_8.toString())
            val orderItem = decoded?.let {
                Gson().fromJson(
                    decoded,
                    DeviceList::class.java
                )
            }
            // PlaceOrder is shown only when the entry has arguments and the decoded order item is
            // non-null.
            if (emi != null) {
                if (orderItem != null) {
                    PlaceOrder(
                        mContext = mContext,
                        orderPlans = orderItem,
                        leadId = leadId,
                        deviceAdapterCalled = agentData?.enableInventoryModule == true,
                        imeI1 = imeiId.element,
                        navigationOnTop = { navHostController.popBackStack() },
                        moveToNextActivity = remember(moveToNextActivity){
                            { returnIntent: Any ->
                                moveToNextActivity(returnIntent)
                            }
                        },
                        viewModel = deviceListModel
                    )
                }
            }

            // handleLoading is checked first, so the loading flow is collected only when this
            // screen shows its own loader.
            if (handleLoading && model.isLoadingState().collectAsState().value) {
                val dlgSize = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
                // Blocking loader while the view model is busy
                Dialog(onDismissRequest = {}, properties = dlgSize) {
                    CircularProgressIndicator()
                }
            }

            if (isUnAuthenticated.value) {
                POSUnAuthenticatedDialog(model.stringProvider, onSuccess = {
                    model.clearAllDataAndGotoLogin {
                        goToLoginAgain(context)
                    }
                })
            }

            if (isNoInternet.value) {
                POSErrorDialog(stringResource(R.string.oops), stringResource(id = R.string.not_connected_to_the_internet),
                    Modifier,
                    onDismiss = {
                        model.clearNoInternet()
                    })
            }

            val errorMsg =  errorMessage.value
            // Null or blank messages show no dialog.
            if (!errorMsg.isNullOrBlank()) {
                POSErrorDialog(stringResource(id = R.string.error), errorMessage.value!!,
                    Modifier,
                    onDismiss = {
                        model.clearCommonErrorMessage()
                    })
            }

            val successMsg =  successMessage.value
            if (!successMsg.isNullOrBlank()) {
                POSSuccessDialog(stringResource(id = R.string.success), successMessage.value!!,
                    Modifier,
                    onDismiss = {
                        model.clearCommonSuccessMessage()
                    })
            }
        }
    }
}
