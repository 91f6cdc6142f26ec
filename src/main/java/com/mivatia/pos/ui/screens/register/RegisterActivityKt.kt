/*
 * Builds the three-step register flow of send OTP, verify OTP and date of birth, carrying the
 * recipient and then the session key forward as route query arguments. The send-OTP step owns one
 * remembered recipient state, which its setter, navigator and skip action all share. The later
 * steps build their handlers from the route arguments instead. Whether the flow leaves for the
 * cash-sale or KYC screens is decided inside the handler classes from isCashSaleOrder.
 */
package com.mivatia.pos.ui.screens.register

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.mivatia.pos.ui.routes.RegisterRoutes
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme

@Composable
fun RegisterNavigation(
    navController: NavHostController,
    activity: RegisterActivity,
    isCashSaleOrder: Boolean
) {

    val context = LocalContext.current

    NavHost(
        navController = navController,
        startDestination = RegisterRoutes.SendOTP.route
    ) {
        composable(route = RegisterRoutes.SendOTP.route) { backStackEntry ->
            // Phone number typed on the send-OTP screen
            val mRecipient = remember { mutableStateOf("") }
            SendOtpScreen(
                backStackEntry,
                isCashSaleOrder,
                onRecipientChange = RecipientSetter(mRecipient),
                onOtpSent = VerifyOtpNavigator(navController, mRecipient),
                onSkip = CashSaleLeadStarter(isCashSaleOrder, activity, context, mRecipient)
            )
        }

        composable(
            route = "${RegisterRoutes.VerifyOTP.route}?ARG_RECIPIENT={ARG_RECIPIENT}",
            arguments = listOf(navArgument("ARG_RECIPIENT") {
                // A null default on a nullable argument lets the route match even when the query
                // part is missing, and the read below then falls back to an empty string.
                defaultValue = null
                nullable = true
            })
        ) { backStackEntry ->
            val recipient = backStackEntry.arguments?.getString("ARG_RECIPIENT") ?: ""
            VerifyOtpScreen(
                backStackEntry,
                recipient,
                onBack = PopBackStackAction(navController),
                onVerificationSuccess = VerifyOtpResultHandler(
                    navController,
                    recipient,
                    isCashSaleOrder,
                    activity,
                    context
                )
            )
        }

        composable(
            route = "${RegisterRoutes.DateOfBirth.route}?ARG_RECIPIENT={ARG_RECIPIENT}&ARG_SESSION_KEY={ARG_SESSION_KEY}",
            arguments = listOf(navArgument("ARG_RECIPIENT") {
                defaultValue = null
                nullable = true
            },
                navArgument("ARG_SESSION_KEY") {
                    defaultValue = null
                    nullable = true
                })
        ) { backStackEntry ->
            val recipient = backStackEntry.arguments?.getString("ARG_RECIPIENT") ?: ""
            // A missing argument becomes an empty string, and LeadCreatedHandler forwards it as it
            // is.
            val sessionKey = backStackEntry.arguments?.getString("ARG_SESSION_KEY") ?: ""
            DateOfBirthScreen(
                backStackEntry,
                recipient,
                LeadCreatedHandler(isCashSaleOrder, activity, context, recipient, sessionKey)
            )
        }
    }

}


@Preview(showBackground = true)
@Composable
fun GreetingPreview2() {
    // The preview renders only the theme, with no content inside it.
    CreditHivePOSV3Theme { }
}
