/*
 * Composable lambda that renders a bottom-bar item's label from the destination's shortTextId,
 * resolved through StringProvider each time it composes, with 4 dp of horizontal padding on both
 * sides of the text.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import com.mivatia.pos.utils.StringProvider

internal class BottomBarLabel(
    private val stringProvider: StringProvider,
    private val posDestination: DashboardDestination
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            text = stringProvider.getString(posDestination.shortTextId),
            modifier = Modifier.padding(horizontal = 4.dp),
        )
    }
}
