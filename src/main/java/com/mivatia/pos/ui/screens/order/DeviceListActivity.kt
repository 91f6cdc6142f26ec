/*
 * Hosts the device-selection flow for a lead. The activity reads the lead and order IDs from its
 * intent, then observes OrdersViewModel's order state and renders DeviceListNavigation once that
 * state is either a fetched order or "no order ID". The navigation graph starts on the device
 * detail screen when an order exists and on the device list otherwise. It shares one IMEI holder
 * across the list, detail and order routes. When the flow ends, moveToNextActivity passes an order
 * ID to navigateToDetailActivity, which opens PaymentActivity and closes this activity.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.order.OrderResources
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.routes.DevicesRoutes
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class DeviceListActivity : Hilt_DeviceListActivity() {

    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper

    private val ordersViewModel: OrdersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when the extra is missing, and that value is passed unchanged to every
        // screen below.
        val leadID = intent.getIntExtra("ARG_LEAD_ID", -1)
        // Null when absent. OrdersViewModel reads the same key from its SavedStateHandle, which
        // for an activity-scoped view model is seeded from the intent extras, so this extra
        // decides which branch below renders.
        val orderId = intent.getStringExtra("ARG_ORDER_ID")

        setContent {
            CreditHivePOSV3Theme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {

                    // collectAsState recomposes this block on every state change, so the UI moves
                    // from FetchingOrder to DataFetched without any extra wiring.
                    when (val ordersDetailResource = ordersViewModel.ordersDetail.collectAsState().value) {

                        is OrderResources.DataFetched -> {
                            val order = ordersDetailResource.orderDetail
                            val agentData = sharedPrefHelper.getAgentData()

                            // In this branch the completion callback ignores the ID it is handed
                            // and forwards the order ID from the launching intent.
                            DeviceListNavigation(
                                mContext = this,
                                leadId = leadID,
                                ordersData = order,
                                agentData = agentData,
                                sharedPrefHelper = sharedPrefHelper,
                                moveToNextActivity = {
                                    navigateToDetailActivity(this@DeviceListActivity, orderId, leadID)
                                }
                            )

                        }

                        // Nothing is drawn while the repository call is running.
                        OrderResources.FetchingOrder -> {

                        }

                        // With no order ID yet, the graph starts on the device list, and the
                        // callback forwards whatever order ID the flow produces.
                        OrderResources.OrderIdNotReceived -> {
                            val agentData = sharedPrefHelper.getAgentData()

                            DeviceListNavigation(
                                mContext = this,
                                leadId = leadID,
                                ordersData = null,
                                agentData = agentData,
                                sharedPrefHelper = sharedPrefHelper,
                                moveToNextActivity = {
                                    navigateToDetailActivity(this@DeviceListActivity, it, leadID)
                                }
                            )

                        }

                        // Needed because the state is nullable; it draws nothing.
                        null -> {}

                    }
                }
            }
        }
    }

}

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
    // An existing order skips device selection and opens the detail screen directly.
    val startDestination = if (ordersData != null) {
        DevicesRoutes.DeviceDetail.route
    } else {
        DevicesRoutes.DeviceList.route
    }
    // The IMEI chosen on the list screen, kept for the package detail and order screens that
    // follow; they read whatever the list screen last stored.
    val imeiId = remember { Ref.ObjectRef<Int?>() }
    //This is base of device list activity
    NavHost(
        navController = navHostController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        composable(DevicesRoutes.DeviceDetail.route) {
            val viewModel: DeviceViewModel = hiltViewModel()
            // Load the order details once when the screen is shown
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs once each time this destination enters composition,
                // not on every recomposition.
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
        // The list screen writes the chosen IMEI into imeiId, and the detail and order routes read
        // it back later.
        composable(DevicesRoutes.DeviceList.route) {
            DeviceListNavigationContent(true, mContext, leadId, sharedPrefHelper, agentData, navHostController, imeiId)(this, it)
        }

        // deviceItem is a path argument, while ARG_PLAN_TYPE and ARG_PLAN_DETAILS are query
        // arguments with no type set, so they are read as strings.
        composable(
            "detail/{deviceItem}?ARG_PLAN_TYPE={ARG_PLAN_TYPE}&ARG_PLAN_DETAILS={ARG_PLAN_DETAILS}",
            arguments = listOf(
                navArgument("ARG_PLAN_TYPE"){},
                navArgument("ARG_PLAN_DETAILS"){}
            )
        ) { backStackEntry ->

            DeviceListScreen(
                true,
                navHostController,
                backStackEntry,
                sharedPrefHelper,
                leadId,
                agentData,
                imeiId, mContext
            )
        }
        // customUpfront is declared as FloatType, so the caller must put a float literal in the
        // route or navigation fails to parse it.
        composable(
            "order/{orderItem}?ARG_PLAN_TYPE={ARG_PLAN_TYPE}&customUpfront={customUpfront}",
            arguments = listOf(navArgument("ARG_PLAN_TYPE"){}, navArgument("customUpfront"){ type = NavType.FloatType })
        ) { backStackEntry ->
            DeviceListScreenContent(backStackEntry, true, agentData, imeiId, mContext, leadId, moveToNextActivity, navHostController)
        }
        // Content is drawn only when the ARG_ORDER_ID query argument is present; without it the
        // destination stays blank.
        composable(
            DevicesRoutes.EnrollDevice.route +"?ARG_ORDER_ID={ARG_ORDER_ID}",
            arguments = listOf(
                navArgument("ARG_ORDER_ID"){}
            )
        ) { backStackEntry ->
            backStackEntry.arguments?.getString(
                "ARG_ORDER_ID"
            )?.let {
                DeviceListContent(true, leadId, agentData).Content(this, backStackEntry)
            }

        }

        // Like the enroll route, this renders only when an ARG_ORDER_ID is present, and it passes
        // moveToNextActivity through so the payment step can leave the activity.
        composable(
            DevicesRoutes.PaymentOrder.route +"?ARG_ORDER_ID={ARG_ORDER_ID}",
            arguments = listOf(
                navArgument("ARG_ORDER_ID"){}
            )
        ) { backStackEntry ->
            backStackEntry.arguments?.getString(
                "ARG_ORDER_ID"
            )?.let {
                deviceListContent(true, moveToNextActivity)(this, backStackEntry)
            }

        }
        // Registers further destinations on the same NavHost with the same order, context and
        // controller.
        deviceListNavigationScreen(
            ordersData = ordersData,
            mContext = mContext,
            sharedPrefHelper = sharedPrefHelper,
            leadId = leadId,
            navHostController = navHostController
        )
    }

}

/**
 * Hands off to PaymentActivity with the order and lead IDs under the same keys this activity
 * reads.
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
    // Finishing right after starting the next activity removes this flow from the back stack, so
    // pressing back from payment does not return here.
    activity.finish()
}
