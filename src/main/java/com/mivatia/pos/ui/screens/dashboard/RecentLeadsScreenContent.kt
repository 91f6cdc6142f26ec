/*
 * Holds the recent leads paging list, the dashboard UI state, the navigation and content layout
 * types, and the lead and order callbacks. It exposes a composable invoke shaped like a navigation
 * destination body. That invoke forwards every held value to RecentLeadScreen. The animation scope
 * and back stack entry it receives are not passed on.
 */
package com.mivatia.pos.ui.screens.dashboard

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.LazyPagingItems
import androidx.window.layout.DisplayFeature

import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.screens.dashboard.leads.RecentLeadScreen
import com.mivatia.pos.ui.utils.POSContentType
import com.mivatia.pos.ui.utils.POSNavigationType
import com.mivatia.pos.utils.StringProvider

/**
 * Three values are renamed when forwarded: leadsList becomes listRecentLeads, uiState becomes
 * POSDashboardUIState, and navigateToLeadForm becomes navigateToCreateLead, whose lead parameter
 * is nullable.
 */
internal class RecentLeadsScreenContent(
    private val contentType: POSContentType,
    private val leadsList: LazyPagingItems<LocalLeadModel>,
    private val uiState: POSDashboardUIState,
    private val navigationType: POSNavigationType,
    private val sharedPrefHelper: SharedPrefHelper,
    private val displayFeatures: List<DisplayFeature>,
    private val stringProvider: StringProvider,
    private val searchLeads: (String, Boolean) -> Unit,
    private val closeDetailScreen: () -> Unit,
    private val navigateToDetail: (LocalLeadModel, POSContentType) -> Unit,
    private val toggleSelectedEmail: (Int) -> Unit,
    private val navigateToLeadForm: (LocalLeadModel?) -> Unit,
    private val logout: () -> Unit,
    private val onSwipeRefresh: (Int) -> Unit,
    private val navigateToOrderDetail: (LocalOrderModel, POSContentType) -> Unit
) {

    // Content of the recent leads destination in the dashboard nav host
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Passes all fifteen stored values by name. Besides lead detail navigation,
        // navigateToOrderDetail lets this screen open an order detail with a chosen content type.
        RecentLeadScreen(
            contentType = contentType,
            listRecentLeads = leadsList,
            POSDashboardUIState = uiState,
            navigationType = navigationType,
            sharedPrefHelper = sharedPrefHelper,
            displayFeatures = displayFeatures,
            stringProvider = stringProvider,
            searchLeads = searchLeads,
            closeDetailScreen = closeDetailScreen,
            navigateToDetail = navigateToDetail,
            toggleSelectedEmail = toggleSelectedEmail,
            navigateToCreateLead = navigateToLeadForm,
            logout = logout,
            onSwipeRefresh = onSwipeRefresh,
            navigateToOrderDetail = navigateToOrderDetail
        )
    }
}
