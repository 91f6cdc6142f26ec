/*
 * Pops the navigation back stack to return to the previous destination.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.NavHostController

internal class PopBackStackAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
