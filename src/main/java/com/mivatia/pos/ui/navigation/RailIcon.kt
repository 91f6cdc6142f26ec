/*
 * Draws a rail item's icon as a composable lambda: the destination's selectedIcon, with the
 * content description taken from iconTextId through StringProvider.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.mivatia.pos.utils.StringProvider

internal class RailIcon(
    private val posDestination: DashboardDestination,
    private val stringProvider: StringProvider
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            imageVector = posDestination.selectedIcon,
            contentDescription = stringProvider.getString(posDestination.iconTextId)
        )
    }

}
