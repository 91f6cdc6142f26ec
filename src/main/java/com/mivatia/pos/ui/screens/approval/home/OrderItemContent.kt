/*
 * Renders one slot of a paged order list by passing the loaded order and the navigation callback
 * to OrderListItem.
 */
package com.mivatia.pos.ui.screens.approval.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.mivatia.pos.models.order.LocalOrderModel

internal class OrderItemContent(
    private val orders: LazyPagingItems<LocalOrderModel>,
    private val navigateToDetail: (LocalOrderModel) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Indexing LazyPagingItems returns null for a placeholder that is not loaded yet. Such a
        // slot renders nothing until the item arrives.
        val order = orders[index]
        if (order != null) {
            OrderListItem(
                order = order,
                navigateToDetail = navigateToDetail,
            )
        }
    }
}
