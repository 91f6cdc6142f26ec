/*
 * Pairs an empty composable lambda with a Material 3 Surface that fills all available space and
 * uses it as content.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsLeadFormScreenKt {
    /**
     * Emits nothing, so the Surface shows only its own background.
     */
    val lambda1: @Composable() () -> Unit = {
    }

    val lambda2: @Composable() () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = lambda1
        )
    }
}
