/*
 * Draws a destination's selected icon for the permanent drawer, with the destination's icon text
 * as its accessibility description.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.mivatia.pos.utils.StringProvider

internal class DashboardPermanentDrawerIconContent(
    private val posDestination: DashboardDestination,
    private val stringProvider: StringProvider
) {

    /**
     * The operator invoke lets callers use an instance like a composable lambda.
     */
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = posDestination.selectedIcon,
            contentDescription = stringProvider.getString(posDestination.iconTextId)
        )
    }

}
