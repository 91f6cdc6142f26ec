/*
 * Builds the fixed, ordered list of entries for the dashboard navigation. Each entry pairs a
 * DashboardRoutes route string with an icon and two string resources. Only RecentLeads,
 * RecentOrders and Settings are listed; GlobalSearch and ChoosePath have no entry here.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PeopleAlt
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import com.mivatia.pos.R
import com.mivatia.pos.ui.routes.DashboardRoutes

/**
 * The Settings entry passes R.string.settings for both text fields, while the other two entries
 * use two different resources.
 */
val DASHBOARD_DESTINATIONS = listOf(
    DashboardDestination(
        route = DashboardRoutes.RecentLeads.route,
        selectedIcon = Icons.Default.PeopleAlt,
        iconTextId = R.string.recent_leads,
        shortTextId = R.string.leads
    ),
    DashboardDestination(
        route = DashboardRoutes.RecentOrders.route,
        selectedIcon = Icons.Default.ShoppingCart,
        iconTextId = R.string.recent_orders,
        shortTextId = R.string.orders
    ),
    DashboardDestination(
        route = DashboardRoutes.Settings.route,
        selectedIcon = Icons.Default.Settings,
        iconTextId = R.string.settings,
        shortTextId = R.string.settings
    )
)
