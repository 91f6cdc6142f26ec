/*
 * Function object, used as the agreement screen's accept action, that pushes the terms route onto
 * the back stack.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.navigation.NavHostController

internal class NavigateToTermsScreen(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        navController.navigate(AgreementRoutes.AgreementTermsScreen.route)
    }
}
