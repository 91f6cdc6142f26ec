package com.mivatia.pos.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Each lambda is created once here, so every use gets the same instance rather than a new one.
 */
object ComposableSingletonsPOSSwitchKt {
    // Switch shown checked, with the default modifier and a no-op change handler
    internal val lambda1: @Composable () -> Unit = {
        POSSwitch(
            checked = true,
            leftLabel = "Offline",
            rightLabel = "Remote",
            onCheckedChange = {}
        )
    }

    // Default Surface wrapping the switch above
    internal val lambda2: @Composable () -> Unit = {
        Surface(content = lambda1)
    }
}
