/*
 * Function object that pops the top destination, and the sign screen uses it for
 * terms-and-conditions.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.navigation.NavHostController

internal class PopBackAfterSigning(
    private val navController: NavHostController,
) : () -> Unit {
    override operator fun invoke() {
        navController.popBackStack()
    }
}
