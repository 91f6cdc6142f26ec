/*
 * Holds a single empty composable lambda, created once and reused wherever this screen needs
 * content that draws nothing.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.runtime.Composable

object ComposableSingletonsUploadReceiptActivityKt {
    internal var lambda_1: @Composable () -> Unit = {}
}
