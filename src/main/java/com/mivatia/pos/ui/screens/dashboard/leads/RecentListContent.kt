/*
 * Renders the recent-leads tab in one of two layouts: a side-by-side list and detail on dual-pane
 * screens, or a single pane that swaps between the list and the opened lead's detail.
 * RecentLeadScreen picks the layout from contentType and passes pieces of the shared
 * POSDashboardUIState (openedItem, selectedItems, openedItemOrder, openedItemKycDocs) down to
 * RecentLeadList and LeadDetail, which both layouts reuse. Every change to that state goes back up
 * through callbacks such as searchLeads, navigateToDetail and closeDetailScreen. The composables
 * here keep only local UI state: search text, the remote-search switch, refresh flags and the
 * unauthenticated-dialog flag.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.window.layout.DisplayFeature
import com.mivatia.pos.R
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.lead.LocalPreKycDetail
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.animation.LottieAnimation
import com.mivatia.pos.ui.components.POSMainHeader
import com.mivatia.pos.ui.components.POSSearchBarWithSwitch
import com.mivatia.pos.ui.components.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.screens.dashboard.POSDashboardUIState
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.utils.POSContentType
import com.mivatia.pos.ui.utils.POSNavigationType
import com.mivatia.pos.utils.StringProvider
import com.google.accompanist.adaptive.TwoPane
import com.google.accompanist.adaptive.HorizontalTwoPaneStrategy
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ir.kaaveh.sdpcompose.sdp

/**
 * Main composable for displaying recent leads
 */
@Composable
fun RecentLeadScreen(
    contentType: POSContentType,
    listRecentLeads: LazyPagingItems<LocalLeadModel>,
    POSDashboardUIState: POSDashboardUIState,
    navigationType: POSNavigationType,
    sharedPrefHelper: SharedPrefHelper,
    displayFeatures: List<DisplayFeature>,
    stringProvider: StringProvider,
    searchLeads: (String, Boolean) -> Unit,
    closeDetailScreen: () -> Unit,
    navigateToDetail: (LocalLeadModel, POSContentType) -> Unit,
    toggleSelectedEmail: (Int) -> Unit,
    navigateToCreateLead: (LocalLeadModel?) -> Unit,
    logout: () -> Unit,
    onSwipeRefresh: (Int) -> Unit,
    navigateToOrderDetail: (LocalOrderModel, POSContentType) -> Unit,
) {

    // Runs on first composition and again each time contentType changes. If the screen is now
    // single pane and the detail is not open on its own, closeDetailScreen is called, because a
    // detail that was shown only as the right-hand pane has no place in the single-pane layout.
    LaunchedEffect(key1 = contentType) {
        if (contentType == POSContentType.SINGLE_PANE && !POSDashboardUIState.isDetailOnlyOpen) {
            closeDetailScreen()
        }
    }
    // Created here, outside the layout branch, so both layouts share one list state and it is kept
    // when contentType changes.
    val emailLazyListState = rememberLazyListState()
    if (contentType == POSContentType.DUAL_PANE) {
        // The width is split evenly with a 16dp gap, and displayFeatures lets the split follow a
        // hinge or fold. The second pane stays empty while openedItem is null.
        TwoPane(
            first = {
                RecentLeadList(
                    recentLeads = listRecentLeads,
                    model = POSDashboardUIState.openedItem,
                    searchLeads = searchLeads,
                    selectedLeadIds = POSDashboardUIState.selectedItems,
                    toggleLeadSelection = toggleSelectedEmail,
                    emailLazyListState = emailLazyListState,
                    stringProvider = stringProvider,
                    modifier = Modifier.fillMaxSize(),
                    navigateToDetail = navigateToDetail,
                    logout = logout
                )
            },
            second = {
                POSDashboardUIState.openedItem?.let {
                    // In the side pane, isFullScreen is false and no onBackPressed is passed, so
                    // the default no-op is used.
                    LeadDetail(
                        lead = it,
                        model = POSDashboardUIState.openedItemOrder,
                        leadKycDetails = POSDashboardUIState.openedItemKycDocs,
                        stringProvider = stringProvider,
                        sharedPrefHelper = sharedPrefHelper,
                        isFullScreen = false,
                        onSwipeRefresh = onSwipeRefresh,
                        navigateToOrderDetail = navigateToOrderDetail
                    )
                }
            },
            strategy = HorizontalTwoPaneStrategy(splitFraction = 0.5f, gapWidth = 16.dp),
            displayFeatures = displayFeatures
        )
    } else {
        // The single-pane branch decides on its own whether the list or the detail fills the
        // screen.
        RecentLeadSinglePaneContent(
            leadsList = listRecentLeads,
            POSDashboardUIState = POSDashboardUIState,
            stringProvider = stringProvider,
            sharedPrefHelper = sharedPrefHelper,
            navigationType = navigationType,
            searchLeads = searchLeads,
            toggleEmailSelection = toggleSelectedEmail,
            emailLazyListState = emailLazyListState,
            modifier = Modifier.fillMaxSize(),
            closeDetailScreen = closeDetailScreen,
            navigateToDetail = navigateToDetail,
            navigateToCreateLead = navigateToCreateLead,
            logout = logout,
            onSwipeRefresh = onSwipeRefresh,
            navigateToOrderDetail = navigateToOrderDetail
        )
    }
}

/**
 * Single-pane content: the lead list or the opened lead's detail, with a create/edit button
 */
@Composable
fun RecentLeadSinglePaneContent(
    leadsList: LazyPagingItems<LocalLeadModel>,
    POSDashboardUIState: POSDashboardUIState,
    stringProvider: StringProvider,
    sharedPrefHelper: SharedPrefHelper,
    navigationType: POSNavigationType,
    searchLeads: (String, Boolean) -> Unit,
    toggleEmailSelection: (Int) -> Unit,
    emailLazyListState: LazyListState,
    modifier: Modifier = Modifier,
    closeDetailScreen: () -> Unit,
    navigateToDetail: (LocalLeadModel, POSContentType) -> Unit,
    navigateToCreateLead: (LocalLeadModel?) -> Unit,
    logout: () -> Unit,
    onSwipeRefresh: (Int) -> Unit,
    navigateToOrderDetail: (LocalOrderModel, POSContentType) -> Unit
) {
    // fabIcon and leadToBeEdited are plain locals, not Compose state. They are recomputed on every
    // recomposition, and the button's onClick captures whatever value the current composition set.
    Box(modifier = Modifier.fillMaxSize()) {
        var fabIcon = Icons.Default.Add
        var leadToBeEdited: LocalLeadModel? = null
        // The detail is shown only when a lead is opened and isDetailOnlyOpen is true. If a lead
        // is opened but isDetailOnlyOpen is false, the list is shown instead.
        if (POSDashboardUIState.openedItem != null && POSDashboardUIState.isDetailOnlyOpen) {
            // Show detail view
            fabIcon = Icons.Default.Edit
            leadToBeEdited = POSDashboardUIState.openedItem
            // This handler is in the composition only while the detail is shown, so a back press
            // closes the detail instead of leaving the screen.
            BackHandler(onBack = closeDetailScreen)
            // The non-null assertion depends on the openedItem check in the condition above.
            LeadDetail(
                lead = POSDashboardUIState.openedItem!!,
                model = POSDashboardUIState.openedItemOrder,
                leadKycDetails = POSDashboardUIState.openedItemKycDocs,
                stringProvider = stringProvider,
                sharedPrefHelper = sharedPrefHelper,
                onSwipeRefresh = onSwipeRefresh,
                onBackPressed = closeDetailScreen,
                navigateToOrderDetail = navigateToOrderDetail
            )
        } else {
            // Reset so that the button on the list passes null to navigateToCreateLead, which
            // means creating a new lead rather than editing one.
            fabIcon = Icons.Default.Add
            leadToBeEdited = null
            RecentLeadList(
                recentLeads = leadsList,
                model = POSDashboardUIState.openedItem,
                searchLeads = searchLeads,
                selectedLeadIds = POSDashboardUIState.selectedItems,
                toggleLeadSelection = toggleEmailSelection,
                emailLazyListState = emailLazyListState,
                stringProvider = stringProvider,
                modifier = modifier,
                navigateToDetail = navigateToDetail,
                logout = logout,
            )
        }
        // The button appears only with bottom navigation. It is hidden whenever the opened lead
        // has upfrontPaymentPaid set to true, even while the list is shown. With no opened lead
        // the expression is null != true, which is true, so the button shows.
        if (navigationType == POSNavigationType.BOTTOM_NAVIGATION && POSDashboardUIState.openedItem?.upfrontPaymentPaid != true) {
            // Button to create a new lead or edit the opened one
            ExtendedFloatingActionButton(
                onClick = { navigateToCreateLead(leadToBeEdited) },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(24.dp),
                containerColor = MaterialTheme.colorScheme.tertiaryContainer,
                contentColor = MaterialTheme.colorScheme.onTertiaryContainer
            ) {
                // The same content description covers both the add icon and the edit icon.
                Icon(
                    imageVector = fabIcon,
                    contentDescription = stringProvider.getString(R.string.create_or_edit_lead),
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}

/**
 * Display list of recent leads
 */
@Composable
fun RecentLeadList(
    recentLeads: LazyPagingItems<LocalLeadModel>,
    model: LocalLeadModel?,
    searchLeads: (String, Boolean) -> Unit,
    selectedLeadIds: Set<Int>,
    toggleLeadSelection: (Int) -> Unit,
    emailLazyListState: LazyListState,
    stringProvider: StringProvider,
    modifier: Modifier = Modifier,
    navigateToDetail: (LocalLeadModel, POSContentType) -> Unit,
    logout: () -> Unit
) {
    // Handed to RecentLeadListContent, which can set it to true. The dialog below is then shown.
    // Because it uses plain remember, it resets on configuration change.
    val isUnauthenticated = remember { mutableStateOf(false) }
    Column(
        modifier = modifier
    ) {
        POSMainHeader(stringProvider.getString(R.string.credithive), modifier = Modifier.fillMaxWidth()) {}
        // rememberSaveable keeps the query and the remote switch across configuration changes and
        // state restoration.
        var searchQuery = rememberSaveable { mutableStateOf("") }
        var showResultFromRemote = rememberSaveable { mutableStateOf(false) }
        val keyboardController = LocalSoftwareKeyboardController.current
        // Each keystroke stores the text and searches again with the current remote setting.
        POSSearchBarWithSwitch(
            title = searchQuery.value,
            onTitleChange = {
                searchQuery.value = it
                searchLeads.invoke(it, showResultFromRemote.value)
            },
            onShowResultFromRemoteChange = {
                showResultFromRemote.value = it
                if (showResultFromRemote.value) {
                    // Turning the switch on re-runs the current query remotely. Turning it off
                    // starts no search, so the earlier results stay until the next edit.
                    searchLeads.invoke(searchQuery.value, true)
                }
            },
            onSearchIconClick = {
                keyboardController?.hide()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.sdp),
        )
        // onRefresh reloads the paging data and then clears isRefreshing at once, so the indicator
        // does not wait for the load to finish.
        val swipeRefreshState = rememberSwipeRefreshState(false)
        // Passed to RecentLeadListContent as progressDialog. While it is true, the animation is
        // drawn above the list.
        val showLottie = remember { mutableStateOf(false) }
        if (showLottie.value) {
            LottieAnimation(Modifier.fillMaxWidth(), false)
        }
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = {
                recentLeads.refresh()
                swipeRefreshState.isRefreshing = false
            },
            modifier = modifier
        ) {
            // RecentLeadListContent builds the item lambda, which is passed in as content. The
            // list uses the shared emailLazyListState, so its scroll position is kept across a
            // layout switch.
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .padding(top = POSDimens.spacingSmall),
                state = emailLazyListState,
                content = RecentLeadListContent(
                    recentLeads = recentLeads,
                    openedLead = model,
                    selectedLeadIds = selectedLeadIds,
                    stringProvider = stringProvider,
                    navigateToDetail = navigateToDetail,
                    toggleLeadSelection = toggleLeadSelection,
                    isUnauthenticated = isUnauthenticated,
                    progressDialog = showLottie,
                ),
            )
        }
    }
    // Drawn outside the Column, so the dialog appears over the whole list. Its logout button goes
    // to the caller's logout.
    if (isUnauthenticated.value) {
        POSUnAuthenticatedDialog(stringProvider = stringProvider, logout = logout)
    }
}

/**
 * Display lead detail view
 */
@Composable
fun LeadDetail(
    lead: LocalLeadModel,
    model: LocalOrderModel?,
    leadKycDetails: List<LocalPreKycDetail>,
    stringProvider: StringProvider,
    sharedPrefHelper: SharedPrefHelper,
    isFullScreen: Boolean = true,
    modifier: Modifier = Modifier.fillMaxSize(),
    onSwipeRefresh: (Int) -> Unit,
    onBackPressed: () -> Unit = {},
    navigateToOrderDetail: (LocalOrderModel, POSContentType) -> Unit
) {
    // The same refresh pattern as the list. It asks the caller to refresh only this lead by its id
    // and clears the indicator straight away.
    val swipeRefreshState = rememberSwipeRefreshState(false)
    val showLottie = remember { mutableStateOf(false) }
    if (showLottie.value) {
        LottieAnimation(Modifier)
    }
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            onSwipeRefresh(lead.id)
            swipeRefreshState.isRefreshing = false
        },
        modifier = modifier
    ) {
         // The detail rows come from LeadDetailListContent. The background colour is applied on
         // top of the caller's modifier, which by default fills the size.
         LazyColumn(
             modifier
             = modifier.background(MaterialTheme.colorScheme.inverseOnSurface),
             content = LeadDetailListContent(
                 lead = lead,
                 stringProvider = stringProvider,
                 isFullScreen = isFullScreen,
                 onBackPressed = onBackPressed,
                 leadOder = model,
                 leadKycDetails = leadKycDetails,
                 sharedPrefHelper = sharedPrefHelper,
                 navigateToOrderDetail = navigateToOrderDetail,
             )
         )
    }
}
