/*
 * Composable lambda rendering a rail item's label from the destination's shortTextId through
 * StringProvider, padded 4 dp horizontally, the same text source and padding as the bottom-bar
 * label.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mivatia.pos.utils.StringProvider

internal class RailLabel(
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
