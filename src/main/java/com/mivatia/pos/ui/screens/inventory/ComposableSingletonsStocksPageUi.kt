package com.mivatia.pos.ui.screens.inventory

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsStocksPageUi {
    /**
     * addStock and onExtract return null, the other callbacks do nothing, and warehouses is
     * empty, so only the bare page composes.
     */
    internal var lambda_1: @Composable () -> Unit = {
        StocksPageUi(
            modifier = Modifier
                .fillMaxSize(),
            dropDownLists = HashMap(),
            addStock = { null },
            fetchPurchases = {  },
            fetchDeviceModels = {  },
            fetchDeviceSpecifications = { _, _ -> },
            onExtract = { null },
            goBack = {  },
            warehouses = emptyList(),
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        Surface(
            content = lambda_1
        )
    }
}
