/*
 * Handles the enroll response after an order is placed. If a sale order id is present, it opens
 * PaymentPage for the lead and pops the back stack up to and including startRoute through
 * CashSaleStartRouteOptions. If there is no id, it shows an info-not-available toast.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.NavHostController

import com.mivatia.pos.R
import com.mivatia.pos.models.cashsale.EnrollResponseModelCashSale
import com.mivatia.pos.utils.Utils

class CashSaleOrderPlacedResponse(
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
            ), CashSaleStartRouteOptions(startRoute))
        } else {
            // No navigation happens on this branch, so the current screen remains.
            Utils.showToast(activity, activity.getString(R.string.info_not_available))
        }
    }
}
