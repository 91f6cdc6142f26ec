/*
 * Runs the payment and device-enrollment flow for one lead and order. getLaunchIntent packs the
 * lead id, order id and optional origin into extras; onCreate reads them back, adds the agent data
 * from shared preferences and passes everything to the Compose content. PaymentNavigation picks
 * the first screen from the origin. The payment order screen can move on to enrollment, removing
 * itself from the back stack as it goes.
 */
package com.mivatia.pos.ui.screens.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.navigation.posComposable
import com.mivatia.pos.ui.routes.DevicesRoutes
import com.mivatia.pos.utils.Constants
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PaymentActivity : Hilt_PaymentActivity() {

    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when the extra is missing.
        val leadID = intent.getIntExtra("ARG_LEAD_ID", -1)
        // Null when the extra was never put.
        val orderID = intent.getStringExtra("ARG_ORDER_ID")
        val screen = intent.getStringExtra(Constants.CAME_FROM)
        // Read once per onCreate, so changes to the stored agent made later are not seen by this
        // screen.
        val agentData = sharedPrefHelper.getAgentData()
        setContent {
            PaymentActivityContent(
                orderId = orderID,
                activity = this,
                cameFrom = screen,
                prospectId = leadID,
                agentData = agentData
            )()

        }
    }

    companion object {
        fun getLaunchIntent(
            context: Context,
            leadId: Int,
            orderId: String,
            cameFrom: String? = null
        ): Intent {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra("ARG_LEAD_ID", leadId)
            intent.putExtra("ARG_ORDER_ID", orderId)
            // A null or empty origin is left out, so the reader gets null and navigation starts at
            // the payment order screen.
            if (!cameFrom.isNullOrEmpty()) {
                intent.putExtra(Constants.CAME_FROM, cameFrom)
            }
            return intent
        }
    }

    /**
     * Declared inside the activity so the payment screen can receive this@PaymentActivity.
     */
    @Composable
    fun PaymentNavigation(
        cameFrom: String?,
        leadId: Int,
        orderId: String,
        agentData: AgentModel?,
        modifier: Modifier = Modifier,
        navHostController: NavHostController = rememberNavController(),
    ) {
        // The comparison is exact and case-sensitive: "Detail" starts at enrollment, while null or
        // "detail" starts at PaymentOrder.
        val startDestination = if (cameFrom == "Detail") {
            DevicesRoutes.EnrollDevice.route
        } else {
            DevicesRoutes.PaymentOrder.route
        }
        NavHost(
            navController = navHostController,
            startDestination = startDestination,
            modifier = modifier,
        ) {
            posComposable<DeviceViewModel>(DevicesRoutes.PaymentOrder.route) {
                PaymentOrderScreen(
                    isToolbar = true,
                    activity = this@PaymentActivity,
                    leadID = leadId,
                    navController = navHostController,
                    orderID = orderId,
                    // Opens device enrollment and clears the back stack up to the start destination
                    onEnrollDevice = {
                        navHostController.navigate(DevicesRoutes.EnrollDevice.route) {
                            // With inclusive set, the start screen itself is popped, so back from
                            // enrollment never returns to the payment screen.
                            popUpTo(navHostController.graph.startDestinationId) {
                                inclusive = true
                            }
                        }
                    },
                    onEnrollConfirmed = { payment ->
                        if (payment) {
                            navHostController.navigate(DevicesRoutes.EnrollDevice.route) {
                                popUpTo(navHostController.graph.startDestinationId) {
                                    inclusive = true
                                }
                            }
                        }
                    }
                )
            }

            // agentData may be null if none was stored.
            posComposable<DeviceViewModel>(DevicesRoutes.EnrollDevice.route) {
                EnrollDeviceScreen(
                    isToolBar = true,
                    leadID = leadId,
                    orderId = orderId,
                    agentData = agentData
                )
            }

            posComposable<DeviceViewModel>(DevicesRoutes.EnrollDevice.route) {
                EnrollDeviceScreen(
                    isToolBar = true,
                    leadID = leadId,
                    orderId = orderId,
                    agentData = agentData
                )
            }
        }
    }

}
