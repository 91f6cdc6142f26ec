package com.mivatia.pos.ui.screens.inventory

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsTransferPage {
    /**
     * transferStock ignores its three arguments and always yields null, and storesList is empty, so
     * the page gets no stores.
     */
    internal var lambda_1: @Composable () -> Unit = {
        TransferPage(
            modifier = Modifier.fillMaxSize(),
            transferStock = { _, _, _ -> null },
            storesList = emptyList(),
            showErrorDialog = {  },
            showSuccessDialog = {  },
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        Surface(
            content = lambda_1
        )
    }
}
