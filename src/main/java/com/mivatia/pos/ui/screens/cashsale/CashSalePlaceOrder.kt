/*
 * Callback that takes the entered IMEIs and serial and asks the enroll view model to place the
 * order. The device, pricing and package ids come from the EnrollPage route. A successful response
 * goes to CashSaleOrderPlacedResponse.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.NavHostController

import com.mivatia.pos.ui.screens.cashsale.enroll.EnrollViewModelCashSale

class CashSalePlaceOrder(
    private val routeData: CashSaleRoutes.EnrollPage,
    private val viewModel: EnrollViewModelCashSale,
    private val navController: NavHostController,
    private val activity: CashSaleActivity,
    private val startRoute: CashSaleRoutes) : (String, String?, String?) -> Unit {
    override fun invoke(imei1: String, imei2: String?, serial: String?) {
        // If any of the three route ids is null, the !! operator throws before placeOrder is
        // called.
        viewModel.placeOrder(
            routeData.deviceDetails.device?.id!!,
            prospectId = routeData.leadId,
            packageId = routeData.selectedPackage.id!!,
            devicePricingId = routeData.deviceDetails.id!!,
            imei1 = imei1,
            imei2 = imei2,
            serial = serial,
            onSuccess = CashSaleOrderPlacedResponse(navController, routeData, activity, startRoute)
        )
    }
}
