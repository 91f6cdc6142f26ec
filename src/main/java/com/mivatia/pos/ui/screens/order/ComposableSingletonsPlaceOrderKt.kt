/*
 * Holds one shared composable lambda that draws the default filled back-arrow icon, with "Back" as
 * its content description for screen readers.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableSingletonsPlaceOrderKt {
    internal var lambda_1: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
    }
}
