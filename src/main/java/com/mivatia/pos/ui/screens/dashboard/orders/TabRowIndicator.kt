/*
 * Draws the tab row's selection indicator under the tab whose index is held in the shared
 * selected-tab state, in the theme's primary container colour.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

internal class TabRowIndicator(
    private val selectedTabIndex: MutableIntState
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // tabPositions must hold an entry for the selected index, or the lookup throws
        // IndexOutOfBoundsException. Reading intValue here makes the indicator recompose when the
        // selection changes.
        TabRowDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(
                tabPositions[selectedTabIndex.intValue]
            ),
            color = MaterialTheme.colorScheme.primaryContainer
        )
    }
}
