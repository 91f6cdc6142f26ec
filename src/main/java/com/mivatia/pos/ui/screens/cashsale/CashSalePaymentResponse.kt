/*
 * Enroll-response callback. A non-null saleOrder opens PaymentPage for the lead and clears the
 * back stack up to and including startRoute through CashSalePaymentRouteOptions. A null saleOrder
 * shows an info-not-available toast. It behaves like CashSaleOrderPlacedResponse and differs only
 * in the options class.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.NavHostController

import com.mivatia.pos.R
import com.mivatia.pos.models.cashsale.EnrollResponseModelCashSale
import com.mivatia.pos.utils.Utils

class CashSalePaymentResponse(
    private val navController: NavHostController,
    private val routeData: CashSaleRoutes.EnrollPage,
    private val activity: CashSaleActivity,
    private val startRoute: CashSaleRoutes,
) : (EnrollResponseModelCashSale) -> Unit {
    override fun invoke(it: EnrollResponseModelCashSale) {
        if (it.saleOrder != null) {
            navController.navigate(CashSaleRoutes.PaymentPage(
                leadId = routeData.leadId,
                saleOrderId = it.saleOrder!!
            ), CashSalePaymentRouteOptions(startRoute))
        } else {
            Utils.showToast(activity, activity.getString(R.string.info_not_available))
        }
    }
}
