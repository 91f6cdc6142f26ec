package com.mivatia.pos.ui.screens.inventory

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ir.kaaveh.sdpcompose.sdp

object ComposableSingletonsInventoryListItem {
    /**
     * Uses a fixed sample IMEI string; onDeletePressed ignores its argument, so tapping the item
     * does nothing.
     */
    internal var lambda_1: @Composable () -> Unit = {
        InventoryListItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.sdp, vertical = 10.sdp),
            imei = "25637",
            onDeletePressed = { _ -> },
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        Surface(
            content = lambda_1
        )
    }

    /**
     * Three sample entries fill the list; deleteItem discards both of its arguments.
     */
    internal var lambda_3: @Composable () -> Unit = {
        StockList(
            imeiList = listOf("25637", "25237", "25337"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.sdp, vertical = 10.sdp),
            deleteItem = { _, _ -> },
        )
    }

    /**
     * Wraps lambda_3, not lambda_1, so it shows the whole list rather than a single item.
     */
    internal var lambda_4: @Composable () -> Unit = {
        Surface(
            content = lambda_3
        )
    }
}
