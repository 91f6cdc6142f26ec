/*
 * Hosts the approval screens in one Compose navigation graph. The launching intent decides the
 * start destination: no order id opens the list, and an order id opens the details. The intent's
 * order and lead ids become the details destination's argument defaults. The injected fields are
 * handed to the destinations: stringProvider goes to the list content, and both destinations get
 * the activity itself so they can use its fields.
 */
package com.mivatia.pos.ui.screens.approval

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.utils.Constants
import com.mivatia.pos.utils.StringProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Orders waiting for manual activation, and one order's details with its approval. Opened from
 * Settings with no extras (the list), or with ARG_ORDER_ID and ARG_LEAD_ID (the details) from the
 * list or the approveOrder notification.
 */
@AndroidEntryPoint
class OrderApprovalActivity : Hilt_OrderApprovalActivity() {

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Public: the details destination reads it from the activity.
     */
    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CreditHivePOSV3Theme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    ApprovalNavigation()
                }
            }
        }
    }

    /**
     * The extras become the details destination's argument defaults, so its view model reads them
     * from its SavedStateHandle. The order id may come as a number (notification) or a string.
     */
    @Composable
    fun ApprovalNavigation(controller: NavHostController = rememberNavController()) {
        // get covers both extra types: an Int 42 from the notification becomes "42", a String
        // stays as it is, and a missing key gives null.
        val orderId = intent.extras?.get(Constants.ARG_ORDER_ID)?.toString()
        NavHost(
            navController = controller,
            startDestination = if (orderId == null) ApprovalRoutes.List.route else ApprovalRoutes.Details.route
        ) {
            // The list destination takes its strings and the activity from this class's fields,
            // and the same controller as the host.
            composable(
                ApprovalRoutes.List.route,
                content = ApprovalScreenContent(
                    handleLoading = true,
                    stringProvider = stringProvider,
                    activity = this@OrderApprovalActivity,
                    navController = controller
                )
            )
            composable(
                ApprovalRoutes.Details.route,
                arguments = listOf(
                    navArgument(Constants.ARG_ORDER_ID) {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = orderId
                    },
                    navArgument(Constants.ARG_LEAD_ID) {
                        type = NavType.IntType
                        // An intent without ARG_LEAD_ID, such as the one from Settings, gives -1
                        // here.
                        defaultValue = intent.getIntExtra(Constants.ARG_LEAD_ID, -1)
                    }
                )
            ) {
                // The back stack entry is passed on so the details content and its view model see
                // these arguments.
                with(ApprovalNavigationContent(handleLoading = true, activity = this@OrderApprovalActivity)) {
                    invoke(it)
                }
            }
        }
    }
}
