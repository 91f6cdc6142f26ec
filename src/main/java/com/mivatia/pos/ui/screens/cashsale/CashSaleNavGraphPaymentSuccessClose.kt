/*
 * Hides the success dialog first, then opens order details for the view model's lead id. The back
 * stack is popped up to and including the start route, so those entries are gone once order
 * details opens.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel

/** Close success dialog and return to lead/order details flow. */
internal class CashSaleNavGraphPaymentSuccessClose(
    private val navController: NavHostController,
    private val viewModel: CashSalePaymentViewModel,
    private val showPaymentSuccessDialog: MutableState<Boolean>,
    private val startRoute: CashSaleRoutes,
) : () -> Unit {
    override fun invoke() {
        showPaymentSuccessDialog.value = false
        navController.navigate(
            CashSaleRoutes.OrderDetails(viewModel.routeData.leadId),
            CashSaleNavGraphPopToStartFromPayment(startRoute),
        )
    }
}
