/*
 * Emits one Tab per title and keeps the selection in a shared MutableIntState. Clicking a tab
 * writes its index, so every tab, and any indicator reading the same state, recomposes to match.
 * The selected tab's label uses the primary container colour and the others are gray.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.mivatia.pos.ui.components.POSSemiBoldText
import ir.kaaveh.sdpcompose.ssp

internal class TabsContent(
    private val tabs: List<String>,
    private val selectedTabIndex: MutableIntState
) {
    @Composable
    operator fun invoke() {
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = selectedTabIndex.intValue == index,
                onClick = remember(index) { { selectedTabIndex.intValue = index } },
                text = {
                    POSSemiBoldText(
                        text = title,
                        fontSize = 10.ssp,
                        color = if (selectedTabIndex.intValue == index)
                            MaterialTheme.colorScheme.primaryContainer else Color.Gray
                    )
                }
            )
        }
    }
}
