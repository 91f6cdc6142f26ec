/*
 * Adapts the nav controller into an (Int) -> Unit callback that navigates to
 * CashSaleRoutes.ChooseDevice.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.NavHostController

internal class ChooseDeviceNavigator(
    private val navController: NavHostController
) : Function1<Int, Unit> {
    override fun invoke(screenType: Int) {
        // The screen type passes unchanged into the route argument.
        navController.navigate(CashSaleRoutes.ChooseDevice(screenType))
    }
}
