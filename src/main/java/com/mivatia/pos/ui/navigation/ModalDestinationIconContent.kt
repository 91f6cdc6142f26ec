/*
 * Draws a destination's selected icon for the modal drawer, with the destination's icon text as
 * content description.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.mivatia.pos.utils.StringProvider

internal class ModalDestinationIconContent(
    private val posDestination: DashboardDestination,
    private val stringProvider: StringProvider
) {
    @Composable
    operator fun invoke() {
        // Uses the same icon text resource as the modal label content.
        Icon(
            posDestination.selectedIcon,
            contentDescription = stringProvider.getString(posDestination.iconTextId)
        )
    }
}
