package com.mivatia.pos.ui.screens.inventory

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsCollectPage {
    /**
     * collectStock always returns null and both store lists are empty, so the page composes with
     * no stores.
     */
    internal var lambda_1: @Composable () -> Unit = {
        CollectPage(
            modifier = Modifier.fillMaxSize(),
            collectStock = { _, _ -> null },
            storesList = emptyList(),
            storeAssignedList = emptyList(),
            showErrorDialog = {  },
            helper = null
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        Surface(
            content = lambda_1
        )
    }
}
