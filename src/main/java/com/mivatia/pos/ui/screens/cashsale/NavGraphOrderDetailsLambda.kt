/*
 * Callback that hides the payment success dialog, then navigates to order details for the view
 * model's lead ID.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel

class NavGraphOrderDetailsLambda(
    private val navController: NavHostController,
    private val viewModel: CashSalePaymentViewModel,
    private val showPaymentSuccessDialog: MutableState<Boolean>,
    private val startRoute: CashSaleRoutes
) : () -> Unit {
    override fun invoke() {
        showPaymentSuccessDialog.value = false
        navController.navigate(
            CashSaleRoutes.OrderDetails(viewModel.routeData.leadId)
        ) {
            // Pops the back stack up to and including the start route, so going back from order
            // details cannot return to those screens.
            popUpTo(startRoute) { inclusive = true }
        }
    }
}
