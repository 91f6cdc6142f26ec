package com.mivatia.pos.ui.navigation

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import com.mivatia.pos.ui.utils.POSNavigationContentPosition

/**
 * Places the [headerPlaceable] at the top and the [contentPlaceable] at the top or in the center,
 * according to [navigationContentPosition], but never above the bottom of the header.
 */
internal class NavigationPlacementLambda(
    private val headerPlaceable: Placeable,
    private val constraints: Constraints,
    private val contentPlaceable: Placeable,
    private val navigationContentPosition: POSNavigationContentPosition
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Place the header at the top
        placementScope.run {
            headerPlaceable.placeRelative(0, 0)

            // This is negative when the content is taller than maxHeight.
            val contentOffset = constraints.maxHeight - contentPlaceable.height
            val initialContentOffset = when (navigationContentPosition) {
                POSNavigationContentPosition.TOP -> 0
                POSNavigationContentPosition.CENTER -> contentOffset / 2
            }.coerceAtLeast(headerPlaceable.height)

            contentPlaceable.placeRelative(0, initialContentOffset)
        }
    }
}
