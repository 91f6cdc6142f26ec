/*
 * Function object that pushes the signature route onto the controller's back stack, keeping
 * earlier destinations beneath it.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.navigation.NavHostController

internal class NavigateToSignAgreement(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        navController.navigate(AgreementRoutes.SignAgreementScreen.route)
    }
}
