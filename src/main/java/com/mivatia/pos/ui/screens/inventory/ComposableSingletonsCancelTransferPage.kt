/*
 * Defines two composable lambdas that show CancelTransferPage with stub callbacks; the second
 * places the first inside a Surface.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$CancelTransferPageKt` {
    /**
     * cancelTransfer always returns null and showErrorDialog does nothing.
     */
    internal var lambda_1: @Composable () -> Unit = {
        CancelTransferPage(
            modifier = Modifier.fillMaxSize(),
            cancelTransfer = { null },
            showErrorDialog = {  },
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        Surface(
            content = lambda_1
        )
    }
}
