/*
 * Shows a destination's icon text as a modal drawer label, padded 16 dp on each side.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mivatia.pos.utils.StringProvider

/**
 * The string provider comes first here, while the icon content classes take the destination first.
 */
internal class ModalDestinationLabelContent(
    private val stringProvider: StringProvider,
    private val posDestination: DashboardDestination
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringProvider.getString(posDestination.iconTextId),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
