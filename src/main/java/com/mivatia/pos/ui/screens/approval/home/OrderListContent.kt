/*
 * Builds the body of a paged order list and copies the paging load states into screen state. It
 * first adds one row per slot, keyed by order id. It then reads the refresh state to drive
 * progressDialog and set isUnauthenticated, and reads the append state to add a trailing spinner.
 * These state writes run every time this builder runs.
 */
package com.mivatia.pos.ui.screens.approval.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.mivatia.pos.models.order.LocalOrderModel

internal class OrderListContent(
    private val orders: LazyPagingItems<LocalOrderModel>,
    private val navigateToDetail: (LocalOrderModel) -> Unit,
    private val isUnauthenticated: androidx.compose.runtime.MutableState<Boolean>,
    private val progressDialog: androidx.compose.runtime.MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(LazyColumn: LazyListScope) {
        // A new OrderItemContent is created for each slot. Row keys come from OrderIdKey through
        // the paging itemKey helper.
        LazyColumn.items(
            count = orders.itemCount,
            key = orders.itemKey(OrderIdKey),
            itemContent = { index -> OrderItemContent(orders, navigateToDetail).invoke(this, index) }
        )

        // Handle load state
        when (val refreshState = orders.loadState.refresh) {
            is LoadState.Error -> {
                // Only an UnAuthenticatedException sets the flag. Nothing here resets it to false,
                // so other errors leave it unchanged.
                if (refreshState.error is com.mivatia.pos.utils.UnAuthenticatedException) {
                    isUnauthenticated.value = true
                }
                // Any refresh error hides the dialog, so it does not stay up after a failed load.
                progressDialog.value = false
            }

            is LoadState.Loading -> {
                progressDialog.value = true
            }

            else -> {
                progressDialog.value = false
            }
        }

        // Handle append state
        when (val appendState = orders.loadState.append) {
            is LoadState.Error -> {
                if (appendState.error is com.mivatia.pos.utils.UnAuthenticatedException) {
                    isUnauthenticated.value = true
                }
            }

            is LoadState.Loading -> {
                // While the next page loads, a thin full-width spinner is added after the last
                // order row. An append error adds no row.
                LazyColumn.item {
                    CircularProgressIndicator(
                        modifier = Modifier.fillMaxWidth(),
                        strokeWidth = 1.dp
                    )
                }
            }

            else -> {}
        }
    }
}
