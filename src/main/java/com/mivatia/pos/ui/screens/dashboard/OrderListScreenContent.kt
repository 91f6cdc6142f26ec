/*
 * Holds the dashboard's order list state and callbacks so that its composable invoke can serve as
 * a navigation destination body. It forwards every held value unchanged to OrderListScreen. Invoke
 * receives an AnimatedContentScope and a back stack entry to match the destination signature, but
 * passes neither on, so only the stored values reach the screen.
 */
package com.mivatia.pos.ui.screens.dashboard

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.LazyPagingItems
import androidx.window.layout.DisplayFeature

import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.dashboard.orders.OrderListScreen
import com.mivatia.pos.ui.utils.POSContentType
import com.mivatia.pos.utils.StringProvider

/**
 * Each constructor parameter maps to one OrderListScreen argument, and two are renamed on the way:
 * orderList becomes listRecentOrder and navigateToOrderDetail becomes navigateToDetail.
 */
internal class OrderListScreenContent(
    private val contentType: POSContentType,
    private val orderList: LazyPagingItems<LocalOrderModel>,
    private val uiState: POSDashboardUIState,
    private val displayFeatures: List<DisplayFeature>,
    private val stringProvider: StringProvider,
    private val closeDetailScreen: () -> Unit,
    private val toggleSelectedEmail: (Int) -> Unit,
    private val logout: () -> Unit,
    private val navigateToOrderDetail: (LocalOrderModel, POSContentType) -> Unit,
    private val searchOrders: (String, Boolean) -> Unit
) {

    // Content of the order list destination; the parameter not passed here keeps its default
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // The arguments are named, so reordering OrderListScreen's parameters would not break this
        // call, but renaming any of them would.
        OrderListScreen(
            contentType = contentType,
            listRecentOrder = orderList,
            state = uiState,
            displayFeatures = displayFeatures,
            stringProvider = stringProvider,
            closeDetailScreen = closeDetailScreen,
            toggleSelectedEmail = toggleSelectedEmail,
            logout = logout,
            navigateToDetail = navigateToOrderDetail,
            searchOrders = searchOrders
        )
    }
}
