/*
 * Takes the device, package and lead ids from the enroll route data and asks the view model to
 * place the order. The CashSalePaymentResponse it passes carries the nav controller, route data,
 * activity and start route, so it can handle the outcome.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.ui.screens.cashsale.enroll.EnrollViewModelCashSale
import com.mivatia.pos.utils.Utils

/** Places the inventory order for the enrolled device, or shows a toast when no stock is selected. */
internal class CashSaleNavGraphEnrollPlaceOrder(
    private val routeData: CashSaleRoutes.EnrollPage,
    private val viewModel: EnrollViewModelCashSale,
    private val activity: CashSaleActivity,
    private val navController: NavHostController,
    private val startRoute: CashSaleRoutes,
) : () -> Unit {
    override fun invoke() {
        val inventoryModel = routeData.inventoryModel
        // Only the inventory model is checked here. The device, its id, the package id and the
        // device-details id are forced with !!, so a null among them throws instead of showing the
        // toast.
        if (inventoryModel != null) {
            viewModel.placeOrderInventory(
                routeData.deviceDetails.device!!.id!!,
                routeData.leadId,
                routeData.selectedPackage.id!!,
                routeData.deviceDetails.id!!,
                inventoryModel.id,
                CashSalePaymentResponse(navController, routeData, activity, startRoute),
            )
        } else {
            Utils.showToast(activity, activity.getString(R.string.we_are_unable_to_process_stock))
        }
    }
}
