package com.mivatia.pos.ui.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Preview content for the RadioButtons components.
 */

val radioButtonSamplePreview: @Composable
() -> Unit = {
    Surface {
        // The Surface supplies the theme's background and content colours to the sample.
        RadioButtonSample()
    }
}
