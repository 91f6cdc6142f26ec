package com.mivatia.pos.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PeopleAlt
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import com.mivatia.pos.R
import com.mivatia.pos.ui.routes.DashboardRoutes

/**
 * Only RecentLeads, RecentOrders and Settings appear here; GlobalSearch and ChoosePath are left
 * out. Settings passes the same string as both description and title.
 */
val DASHBOARD_DESTINATIONS = listOf(
    DashboardDestination(
        route = DashboardRoutes.RecentLeads.route,
        selectedIcon = Icons.Default.PeopleAlt,
        description = R.string.recent_leads,
        title = R.string.leads
    ),
    DashboardDestination(
        route = DashboardRoutes.RecentOrders.route,
        selectedIcon = Icons.Default.ShoppingCart,
        description = R.string.recent_orders,
        title = R.string.orders
    ),
    DashboardDestination(
        route = DashboardRoutes.Settings.route,
        selectedIcon = Icons.Default.Settings,
        description = R.string.settings,
        title = R.string.settings
    )
)
