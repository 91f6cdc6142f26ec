/*
 * Function object that pops the current destination and ignores popBackStack's false result when
 * nothing can pop.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.navigation.NavHostController

internal class PopBackFromTermsScreen(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        navController.popBackStack()
    }
}
