/*
 * Holds preview composables for the settings menu item. lambda_2 renders lambda_1, a
 * SettingsMenuItem titled "Settings" with a no-op click handler, inside a Material 3 Surface.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Preview content for the settings page
internal object ComposableSingletonsSettingsPageKt {
    internal val lambda_1: @Composable () -> Unit = {
        SettingsMenuItem(
            title = "Settings",
            icon = Icons.Default.Settings,
            onclick = {}
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        Surface(content = lambda_1)
    }
}
