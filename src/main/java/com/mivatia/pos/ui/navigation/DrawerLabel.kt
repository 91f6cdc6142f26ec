/*
 * Composable lambda for a drawer item's label: it shows the destination's full iconTextId string,
 * not the shortTextId that the bottom-bar and rail labels use, with 16 dp horizontal padding.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mivatia.pos.utils.StringProvider

internal class DrawerLabel(
    private val stringProvider: StringProvider,
    private val posDestination: DashboardDestination
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            text = stringProvider.getString(posDestination.iconTextId),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }

}
