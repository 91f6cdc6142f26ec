/*
 * Function object the sign screen uses for back, which pops its destination to reveal the one
 * beneath.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.navigation.NavHostController

internal class PopBackFromSignScreen(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        navController.popBackStack()
    }
}
