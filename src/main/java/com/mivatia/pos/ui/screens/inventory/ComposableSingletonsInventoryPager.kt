package com.mivatia.pos.ui.screens.inventory

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$InventoryPagerKt` {
    /**
     * Every callback is a stub that returns null or nothing, and every collection is empty, so no
     * data loads.
     */
    internal var lambda_1: @Composable () -> Unit = {
        InventoryPager(
            modifier = Modifier.fillMaxSize(),
            navigationTabs = HashMap(),
            pageTitle = "",
            transfers = {  },
            profile = { null },
            navigateBack = {  },
            cancelTransfers = {  },
            cancelDocket = { _, _ -> },
            trackTransferDerivable = { _, _, _ -> null },
            receiveDockets = { null },
            receiveDocketDerivable = { _, _ -> null },
            detailDocketDerivable = { null },
            dispatchDockets = {  },
            stores = emptyList(),
            assignedStores = emptyList(),
            warehouses = emptyList(),
            onChangeStore = {  },
            onChangeWarehouse = {  },
            children = null,
        )
    }

    /**
     * Uses the Material 2 Surface, unlike the material3 Surface used by the other wrappers.
     */
    internal var lambda_2: @Composable () -> Unit = {
        Surface(
            content = lambda_1
        )
    }
}
