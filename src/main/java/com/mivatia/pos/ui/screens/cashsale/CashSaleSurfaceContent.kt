/*
 * Composable function object that wraps the cash-sale navigation graph in a Material Surface.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class CashSaleSurfaceContent(
    private val activity: CashSaleActivity,
    private val route: CashSaleRoutes
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface {
            // Starts the activity's navigation graph at the constructor's route, filling the whole
            // surface.
            activity.CashSaleNavigation(
                startRoute = route,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
