/*
 * Defines two composable lambdas: one composes InventoryPager full-screen with empty data and
 * inert callbacks, the other wraps it in a material Surface.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsInventoryPager {
    /**
     * Each value-returning callback yields null, the rest do nothing, the map, key and lists are
     * empty, and helper is null.
     */
    internal var lambda_1: @Composable () -> Unit = {
        InventoryPager(
            modifier = Modifier.fillMaxSize(),
            dropDownLists = HashMap(),
            requiredKey = "",
            pushBack = {  },
            addStock = { null },
            fetchPurchases = {  },
            fetchDeviceModels = {  },
            fetchDeviceSpecifications = { _, _ -> },
            transferStock = { _, _, _ -> null },
            cancelTransfer = { null },
            collectStock = { _, _ -> null },
            onExtract = { null },
            goBack = {  },
            stores = emptyList(),
            assignedStores = emptyList(),
            warehouses = emptyList(),
            showErrorDialog = {  },
            showSuccessDialog = {  },
            helper = null,
        )
    }

    /**
     * lambda_1 is read each time this runs, so reassigning that var changes the content.
     */
    internal var lambda_2: @Composable () -> Unit = {
        Surface(
            content = lambda_1
        )
    }
}
