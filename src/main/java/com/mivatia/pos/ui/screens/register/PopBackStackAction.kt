/*
 * Back action for the verify-OTP screen that pops the current destination off the navigation
 * stack.
 */
package com.mivatia.pos.ui.screens.register

import androidx.navigation.NavHostController

    internal class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
        override fun invoke() {
            navController.popBackStack()
        }
    }
