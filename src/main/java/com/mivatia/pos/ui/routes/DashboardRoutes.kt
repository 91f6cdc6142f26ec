/*
 * Route strings for dashboard screens; every one but ChoosePath starts with "dashboard/".
 */
package com.mivatia.pos.ui.routes

sealed class DashboardRoutes(val route: String) {

    object RecentLeads: DashboardRoutes("dashboard/recentLeads")
    object RecentOrders : DashboardRoutes("dashboard/recentOrders")
    object Settings : DashboardRoutes("dashboard/settings")
    object GlobalSearch : DashboardRoutes("dashboard/globalSearch")
    /**
     * ChoosePath lacks the "dashboard/" prefix, so a prefix check on "dashboard/" will not match
     * it.
     */
    object ChoosePath : DashboardRoutes("choosePath")
}
