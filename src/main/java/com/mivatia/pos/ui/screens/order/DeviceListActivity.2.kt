package com.mivatia.pos.ui.screens.order

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.routes.DevicesRoutes

/**
 * Hosts the device ordering flow for one lead. It starts on the order detail when an order already
 * exists, and otherwise on the device list.
 */
@Composable
fun DeviceListNavigation(
    mContext: Activity,
    leadId: Int,
    ordersData: LocalOrderModel?,
    agentData: AgentModel?,
    sharedPrefHelper: SharedPrefHelper,
    modifier: Modifier = Modifier,
    navHostController: NavHostController = rememberNavController(),
    moveToNextActivity: (String) -> Unit
) {
    val startDestination = if (ordersData != null) {
        DevicesRoutes.DeviceDetail.route
    } else {
        DevicesRoutes.DeviceList.route
    }
    // The detail and order screens receive { imeiId } rather than its value, so they read whatever
    // the list screen last stored at the moment they call it.
    var imeiId : Int? = remember { null }
    //This is base of device list activity
    NavHost(
        navController = navHostController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        composable(DevicesRoutes.DeviceDetail.route) {
            val viewModel: DeviceViewModel = viewModel()
            // Load the order details once when the screen is shown
            LaunchedEffect(Unit) {
                FetchOrderDetailsAction(viewModel, leadId)()
            }
            deviceDetailContent(
                ordersData,
                mContext,
                sharedPrefHelper,
                leadId,
                navHostController,
                viewModel,
                OrderByLeadIdCallback(viewModel, leadId),
                PopBackOrFinishAction(navHostController, mContext)
            )
        }
        composable(DevicesRoutes.DeviceList.route) {
            val viewModel: DeviceViewModel = viewModel()
            // Device id of the package waiting for an IMEI choice; it stays 0 until a selection
            // handler sets it.
            val deviceId = remember { mutableStateOf(0) }
            // Route to open after an IMEI is chosen; null hides the dialog
            val showChooseImeiDialog = remember { mutableStateOf<String?>(null) }
            deviceListContent(
                mContext,
                leadId,
                sharedPrefHelper,
                agentData,
                navHostController,
                viewModel,
                deviceId,
                showChooseImeiDialog,
                PackageDeviceSelectionHandler(
                    agentData,
                    viewModel,
                    navHostController,
                    deviceId,
                    showChooseImeiDialog
                ),
                CustomPackageSelectionHandler(
                    agentData,
                    viewModel,
                    navHostController,
                    deviceId,
                    showChooseImeiDialog
                ),
                ImeiDialogDismissAction(showChooseImeiDialog)
            ){
                // Keeps the IMEI chosen on the list screen for the package detail and order
                // screens that follow.
                imeiId = it
            }
        }

        // Both plan arguments arrive URL-encoded from the selection handlers; ARG_PLAN_TYPE is
        // FIXED or CUSTOM.
        composable(
            "detail/{deviceItem}?ARG_PLAN_TYPE={ARG_PLAN_TYPE}&ARG_PLAN_DETAILS={ARG_PLAN_DETAILS}",
            arguments = listOf(
                navArgument("ARG_PLAN_TYPE"){},
                navArgument("ARG_PLAN_DETAILS"){}
            )
        ) { backStackEntry ->

            deviceDetailPackageContent(
                navHostController,
                sharedPrefHelper,
                leadId,
                agentData,
                { imeiId }, mContext
            )
        }
        composable("order/{orderItem}") { backStackEntry ->
            orderContent(agentData, { imeiId }, mContext, leadId, moveToNextActivity, navHostController)
        }
        // The enroll screen renders only when ARG_ORDER_ID is present in the route.
        composable(
            DevicesRoutes.EnrollDevice.route +"?ARG_ORDER_ID={ARG_ORDER_ID}",
            arguments = listOf(
                navArgument("ARG_ORDER_ID"){}
            )
        ) { backStackEntry ->
            backStackEntry.arguments?.getString(
                "ARG_ORDER_ID"
            )?.let {
                enrollDeviceContent(leadId, agentData)
            }

        }

        // The payment screen likewise renders only when ARG_ORDER_ID is present.
        composable(
            DevicesRoutes.PaymentOrder.route +"?ARG_ORDER_ID={ARG_ORDER_ID}",
            arguments = listOf(
                navArgument("ARG_ORDER_ID"){}
            )
        ) { backStackEntry ->
            backStackEntry.arguments?.getString(
                "ARG_ORDER_ID"
            )?.let {
                paymentOrderContent( moveToNextActivity)
            }

        }
    }

}

/**
 * Opens PaymentActivity with the order and lead ids as extras; either may be null.
 */
fun navigateToDetailActivity(
    activity: Activity,
    orderId: String?,
    leadId: Int?
) {
    val intent = Intent(activity, PaymentActivity::class.java)
    intent.putExtra(
        "ARG_ORDER_ID",
        orderId
    )
    intent.putExtra(
        "ARG_LEAD_ID",
        leadId
    )
    activity.startActivity(intent)
    // Finishing removes this activity from the back stack, so going back from payment does not
    // return here.
    activity.finish()
}
