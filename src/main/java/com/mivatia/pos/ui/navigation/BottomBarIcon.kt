/*
 * Draws a bottom-bar item's icon as a composable lambda: the destination's selectedIcon, with its
 * accessibility description resolved from iconTextId through StringProvider.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.mivatia.pos.utils.StringProvider

internal class BottomBarIcon(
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
