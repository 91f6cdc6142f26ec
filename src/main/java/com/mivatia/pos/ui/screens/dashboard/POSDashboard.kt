/*
 * Builds the adaptive dashboard shell. POSDashboard reads the window width and height size classes
 * and any folding feature, and turns them into a navigation type, a pane layout and a vertical
 * position for the navigation items. POSDashboardNavigationWrapper then picks a permanent drawer,
 * a modal drawer or no drawer, and places POSDashboardAppContent inside it. The content lays out
 * an optional rail, the DashboardNavHost and an optional bottom bar. Callbacks and both paging
 * flows pass down unchanged to the screens, and the shared NavHostController decides both the
 * visible screen and the highlighted navigation item.
 */
package com.mivatia.pos.ui.screens.dashboard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.PermanentNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.window.layout.DisplayFeature
import androidx.window.layout.FoldingFeature
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.navigation.DashboardDestination
import com.mivatia.pos.ui.navigation.DashboardNavigationActions
import com.mivatia.pos.ui.navigation.DashboardNavigationRail
import com.mivatia.pos.ui.navigation.DashboardBottomNavigationBar
import com.mivatia.pos.ui.navigation.DashboardPermanentNavigationDrawerContent
import com.mivatia.pos.ui.navigation.ModalNavigationDrawerContent
import com.mivatia.pos.ui.routes.DashboardRoutes
import com.mivatia.pos.ui.screens.dashboard.leads.RecentLeadScreen
import com.mivatia.pos.ui.screens.dashboard.orders.OrderListScreen
import com.mivatia.pos.ui.utils.DevicePosture
import com.mivatia.pos.ui.utils.POSContentType
import com.mivatia.pos.ui.utils.POSNavigationContentPosition
import com.mivatia.pos.ui.utils.POSNavigationType
import com.mivatia.pos.ui.utils.isBookPosture
import com.mivatia.pos.ui.utils.isSeparating
import com.mivatia.pos.utils.StringProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * Works out every layout choice again on each recomposition from windowSize and displayFeatures,
 * so a rotation, resize or fold change recomputes them and nothing is kept in remembered state.
 * For example, a Medium-width window on a half-opened book-style device gives NAVIGATION_RAIL with
 * DUAL_PANE, while the same width with no fold gives NAVIGATION_RAIL with SINGLE_PANE.
 */
@Composable
fun POSDashboard(
    windowSize: WindowSizeClass,
    displayFeatures: List<DisplayFeature>,
    leadsList: Flow<PagingData<LocalLeadModel>>,
    orderList: Flow<PagingData<LocalOrderModel>>,
    POSDashboardUIState: POSDashboardUIState,
    stringProvider: StringProvider,
    sharedPrefHelper: SharedPrefHelper,
    logout: () -> Unit,
    onSwipeRefresh: (paginateValue: Int?) -> Unit,
    navigateToLeadForm: (LocalLeadModel?) -> Unit = {},
    closeDetailScreen: () -> Unit = {},
    navigateToDetail: (LocalLeadModel, POSContentType) -> Unit = { _, _ -> },
    navController: NavHostController,
    toggleSelectedEmail: (Int) -> Unit = { },
    searchLeads: (String, Boolean) -> Unit,
    searchOrders: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    navigateToOrderDetail: (LocalOrderModel, POSContentType) -> Unit = { _, _ -> }

    ) {
    // This will determine the screen layout
    val foldingFeature = displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()
    // Only the first FoldingFeature is used; with none, foldingFeature is null and the posture
    // falls to NormalPosture. BookPosture is tested before Separating, so a fold that passes both
    // checks is treated as BookPosture.
    val foldingDevicePosture = when {
        // The !! requires that isBookPosture is true only for a non-null feature; the posture
        // carries the fold's bounds.
        isBookPosture(foldingFeature) ->
            DevicePosture.BookPosture(foldingFeature!!.bounds)

        // Separating also keeps the fold orientation, which says whether the hinge splits the
        // window side by side or top and bottom.
        isSeparating(foldingFeature) ->
            DevicePosture.Separating(foldingFeature!!.bounds, foldingFeature.orientation)

        else -> DevicePosture.NormalPosture
    }

    /**
     * This will help us select type of navigation and content type depending on window size and
     * fold state of the device.
     */
    val navigationType: POSNavigationType
    // Declared without initial values, so Kotlin's definite-assignment check forces every branch
    // of the following when to set both; a new branch cannot leave one unset.
    val contentType: POSContentType

    // Width decides the navigation chrome and the pane count; posture only refines the Medium and
    // Expanded cases.
    when (windowSize.widthSizeClass) {
        // Compact width always gets a bottom bar and one pane, whatever the posture.
        WindowWidthSizeClass.Compact -> {
            navigationType = POSNavigationType.BOTTOM_NAVIGATION
            contentType = POSContentType.SINGLE_PANE
        }

        // Any posture other than NormalPosture (BookPosture or Separating) switches Medium width
        // to two panes; the rail is kept either way.
        WindowWidthSizeClass.Medium -> {
            navigationType = POSNavigationType.NAVIGATION_RAIL
            // Navigation Rail with content for NormalPosture.
            // Dual-Pane for BookPosture and Separating.
            contentType = if (foldingDevicePosture != DevicePosture.NormalPosture) {
                POSContentType.DUAL_PANE
            } else {
                POSContentType.SINGLE_PANE
            }
        }

        // Expanded width is always dual pane; only BookPosture swaps the permanent drawer for a
        // rail.
        WindowWidthSizeClass.Expanded -> {
            navigationType = if (foldingDevicePosture is DevicePosture.BookPosture) {
                POSNavigationType.NAVIGATION_RAIL
            } else {
                POSNavigationType.PERMANENT_NAVIGATION_DRAWER
            }
            // Dual-Pane for Expanded and BookPosture.
            // Dual-Pane for Expanded and Separating.
            contentType = POSContentType.DUAL_PANE
        }

        else -> {
            // Fallback for any width class not matched above, behaving like Compact.
            navigationType = POSNavigationType.BOTTOM_NAVIGATION
            contentType = POSContentType.SINGLE_PANE
        }
    }
    // Height only moves the navigation items: TOP when the height class is Compact or unmatched,
    // CENTER for Medium and Expanded.
    val navigationContentPosition = when (windowSize.heightSizeClass) {
        WindowHeightSizeClass.Compact -> POSNavigationContentPosition.TOP
        WindowHeightSizeClass.Medium,
        WindowHeightSizeClass.Expanded,
            -> POSNavigationContentPosition.CENTER

        else -> POSNavigationContentPosition.TOP
    }

    // Every argument is forwarded unchanged; only the four derived layout values are added here.
    POSDashboardNavigationWrapper(
        navigationType = navigationType,
        contentType = contentType,
        displayFeatures = displayFeatures,
        navigationContentPosition = navigationContentPosition,
        leadsList = leadsList,
        orderList = orderList,
        POSDashboardUIState = POSDashboardUIState,
        stringProvider = stringProvider,
        closeDetailScreen = closeDetailScreen,
        navigateToDetail = navigateToDetail,
        navigateToLeadForm = navigateToLeadForm,
        toggleSelectedEmail = toggleSelectedEmail,
        logout = logout,
        onSwipeRefresh = onSwipeRefresh,
        searchLeads = searchLeads,
        searchOrders = searchOrders,
        navigateToOrderDetail = navigateToOrderDetail,
        navController = navController,
        sharedPrefHelper = sharedPrefHelper,
        modifier = modifier
    )
}


/**
 * Chooses the outer drawer container from navigationType and places POSDashboardAppContent inside
 * it; the else branch, which covers BOTTOM_NAVIGATION, gets no drawer at all. Each branch passes
 * the same callbacks, with navigationActions::navigateTo handling top-level destination changes.
 */
@Composable
private fun POSDashboardNavigationWrapper(
    navigationType: POSNavigationType,
    contentType: POSContentType,
    displayFeatures: List<DisplayFeature>,
    navigationContentPosition: POSNavigationContentPosition,
    leadsList: Flow<PagingData<LocalLeadModel>>,
    orderList: Flow<PagingData<LocalOrderModel>>,
    POSDashboardUIState: POSDashboardUIState,
    stringProvider: StringProvider,
    closeDetailScreen: () -> Unit,
    navigateToDetail: (LocalLeadModel, POSContentType) -> Unit,
    navigateToLeadForm: (LocalLeadModel?) -> Unit,
    toggleSelectedEmail: (Int) -> Unit,
    logout: () -> Unit,
    onSwipeRefresh: (paginateValue: Int?) -> Unit,
    searchLeads: (String, Boolean) -> Unit,
    searchOrders: (String, Boolean) -> Unit,
    navController: NavHostController,
    sharedPrefHelper: SharedPrefHelper,
    modifier: Modifier,
    navigateToOrderDetail: (LocalOrderModel, POSContentType) -> Unit,
) {
    // Starts closed; only the modal-drawer branch binds this state to a drawer, and the
    // onDrawerClicked lambdas open or close it.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // DrawerState.open() and close() are suspend functions, so click handlers need this
    // composition-scoped scope to launch them; the scope is cancelled when this composable leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    // Keyed on navController, so the actions object survives recompositions and is recreated only
    // if a different controller is passed in.
    val navigationActions = remember(navController) {
        DashboardNavigationActions(navController)
    }

    // Reading the back stack as state makes this composable recompose on every navigation, which
    // keeps the highlighted item in the drawer, rail and bottom bar matched to the visible screen.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    // Before the NavHost pushes its first entry the route is null; falling back to the RecentLeads
    // route matches the NavHost start destination, so that item is highlighted from the first
    // frame.
    val selectedDestination =
        currentDestination?.route ?: com.mivatia.pos.ui.routes.DashboardRoutes.RecentLeads.route

    when (navigationType) {
        // Always-visible drawer with no drawer state; its content also gets navigateToLeadForm, so
        // the lead form can be opened from the drawer.
        POSNavigationType.PERMANENT_NAVIGATION_DRAWER -> {
            PermanentNavigationDrawer(
                drawerContent = {
                    DashboardPermanentNavigationDrawerContent(
                        selectedDestination = selectedDestination,
                        navigationContentPosition = navigationContentPosition,
                        stringProvider = stringProvider,
                        navigateToTopLevelDestination = navigationActions::navigateTo,
                        navigateToLeadForm = navigateToLeadForm
                    )
                }
            ) {
                POSDashboardAppContent(
                    navigationType = navigationType,
                    contentType = contentType,
                    displayFeatures = displayFeatures,
                    navigationContentPosition = navigationContentPosition,
                    leadsList = leadsList,
                    orderList = orderList,
                    POSDashboardUIState = POSDashboardUIState,
                    navController = navController,
                    selectedDestination = selectedDestination,
                    stringProvider = stringProvider,
                    navigateToTopLevelDestination = navigationActions::navigateTo,
                    closeDetailScreen = closeDetailScreen,
                    navigateToDetail = navigateToDetail,
                    toggleSelectedEmail = toggleSelectedEmail,
                    navigateToLeadForm = navigateToLeadForm,
                    logout = logout,
                    onSwipeRefresh = onSwipeRefresh,
                    onDrawerClicked = { coroutineScope.launch { drawerState.open() } },
                    modifier = modifier,
                    searchLeads = searchLeads,
                    searchOrders = searchOrders,
                    navigateToOrderDetail = navigateToOrderDetail,
                    sharedPrefHelper = sharedPrefHelper,
                )
            }
        }

        POSNavigationType.NAVIGATION_RAIL -> {
            // Pairs the in-content rail with a modal drawer bound to drawerState: the rail's
            // onDrawerClicked opens it, and the drawer content's onDrawerClicked closes it again.
            ModalNavigationDrawer(
                drawerContent = {
                    ModalNavigationDrawerContent(
                        selectedDestination = selectedDestination,
                        navigationContentPosition = navigationContentPosition,
                        stringProvider = stringProvider,
                        navigateToTopLevelDestination = navigationActions::navigateTo,
                        navigateToLeadForm = navigateToLeadForm,
                        onDrawerClicked = { coroutineScope.launch { drawerState.close() } }
                    )
                },
                drawerState = drawerState,
            ) {
                POSDashboardAppContent(
                    navigationType = navigationType,
                    contentType = contentType,
                    displayFeatures = displayFeatures,
                    navigationContentPosition = navigationContentPosition,
                    leadsList = leadsList,
                    orderList = orderList,
                    POSDashboardUIState = POSDashboardUIState,
                    navController = navController,
                    selectedDestination = selectedDestination,
                    stringProvider = stringProvider,
                    navigateToTopLevelDestination = navigationActions::navigateTo,
                    closeDetailScreen = closeDetailScreen,
                    navigateToDetail = navigateToDetail,
                    toggleSelectedEmail = toggleSelectedEmail,
                    navigateToLeadForm = navigateToLeadForm,
                    logout = logout,
                    onSwipeRefresh = onSwipeRefresh,
                    searchLeads = searchLeads,
                    searchOrders = searchOrders,
                    onDrawerClicked = { coroutineScope.launch { drawerState.open() } },
                    modifier = modifier,
                    navigateToOrderDetail = navigateToOrderDetail,
                    sharedPrefHelper = sharedPrefHelper,
                )
            }
        }

        else -> {
            // Bottom-navigation case: the content is composed directly, and POSDashboardAppContent
            // draws the bottom bar itself.
            POSDashboardAppContent(
                navigationType = navigationType,
                contentType = contentType,
                displayFeatures = displayFeatures,
                navigationContentPosition = navigationContentPosition,
                leadsList = leadsList,
                orderList = orderList,
                sharedPrefHelper = sharedPrefHelper,
                POSDashboardUIState = POSDashboardUIState,
                navController = navController,
                selectedDestination = selectedDestination,
                stringProvider = stringProvider,
                navigateToTopLevelDestination = navigationActions::navigateTo,
                closeDetailScreen = closeDetailScreen,
                navigateToDetail = navigateToDetail,
                toggleSelectedEmail = toggleSelectedEmail,
                navigateToLeadForm = navigateToLeadForm,
                logout = logout,
                onSwipeRefresh = onSwipeRefresh,
                searchLeads = searchLeads,
                searchOrders = searchOrders,
                onDrawerClicked = { coroutineScope.launch { drawerState.open() } },
                modifier = modifier,
                navigateToOrderDetail = navigateToOrderDetail
            )
        }
    }
}

/**
 * Lays out the dashboard body in a Row: the navigation rail at the start edge when the type is
 * NAVIGATION_RAIL, then a full-size Column holding the NavHost and, under it, the bottom bar for
 * BOTTOM_NAVIGATION. The paging flows become LazyPagingItems here, so the screens receive lists
 * ready to render.
 */
@Composable
fun POSDashboardAppContent(
    modifier: Modifier,
    navigationType: POSNavigationType,
    contentType: POSContentType,
    displayFeatures: List<DisplayFeature>,
    navigationContentPosition: POSNavigationContentPosition,
    leadsList: Flow<PagingData<LocalLeadModel>>,
    orderList: Flow<PagingData<LocalOrderModel>>,
    POSDashboardUIState: POSDashboardUIState,
    navController: NavHostController,
    selectedDestination: String,
    stringProvider: StringProvider,
    sharedPrefHelper: SharedPrefHelper,
    navigateToTopLevelDestination: (DashboardDestination) -> Unit,
    closeDetailScreen: () -> Unit,
    navigateToDetail: (LocalLeadModel, POSContentType) -> Unit,
    toggleSelectedEmail: (Int) -> Unit,
    navigateToLeadForm: (LocalLeadModel?) -> Unit,
    logout: () -> Unit,
    onSwipeRefresh: (paginateValue: Int?) -> Unit,
    searchLeads: (String, Boolean) -> Unit,
    searchOrders: (String, Boolean) -> Unit,
    onDrawerClicked: () -> Unit = {},
    navigateToOrderDetail: (LocalOrderModel, POSContentType) -> Unit
) {
    // Arrangement.Start with Alignment.Top keeps the rail in the leading top corner; when the rail
    // is hidden, the Column takes the full width.
    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // AnimatedVisibility animates the rail in or out when the navigation type changes, for
        // example when a window is resized from Medium to Compact width.
        AnimatedVisibility(
            visible = navigationType == POSNavigationType.NAVIGATION_RAIL
        ) {
            DashboardNavigationRail(
                selectedDestination = selectedDestination,
                navigationContentPosition = navigationContentPosition,
                navigateToTopLevelDestination = navigateToTopLevelDestination,
                navigateToLeadForm = navigateToLeadForm,
                onDrawerClicked = onDrawerClicked,
                stringProvider = stringProvider
            )
        }
        // Fills the space left beside the rail; the inverseOnSurface background sits behind both
        // the NavHost and the bottom bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.inverseOnSurface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both flows are collected at this level, outside the NavHost, so collection does not
            // depend on which route is showing, and moving between leads and orders does not
            // restart it.
            val lazyLeadsPagingItems = leadsList.collectAsLazyPagingItems()
            val lazyOrderPagingItems = orderList.collectAsLazyPagingItems()
            // weight(1f) gives the NavHost all the height the bottom bar does not use, so the bar
            // stays at the bottom instead of being pushed off screen by the full-size NavHost.
            DashboardNavHost(
                navController = navController,
                contentType = contentType,
                displayFeatures = displayFeatures,
                leadsList = lazyLeadsPagingItems,
                orderList = lazyOrderPagingItems,
                POSDashboardUIState = POSDashboardUIState,
                navigationType = navigationType,
                stringProvider = stringProvider,
                sharedPrefHelper = sharedPrefHelper,
                closeDetailScreen = closeDetailScreen,
                navigateToDetail = navigateToDetail,
                toggleSelectedEmail = toggleSelectedEmail,
                navigateToLeadForm = navigateToLeadForm,
                modifier = Modifier.weight(1f),
                logout = logout,
                onSwipeRefresh = onSwipeRefresh,
                searchLeads = searchLeads,
                searchOrders = searchOrders,
                navigateToOrderDetail = navigateToOrderDetail,
            )
            // The bottom bar appears only for BOTTOM_NAVIGATION and hides while isDetailOnlyOpen
            // is true, which gives that view the full height.
            AnimatedVisibility(
                visible = navigationType == POSNavigationType.BOTTOM_NAVIGATION &&
                        !POSDashboardUIState.isDetailOnlyOpen
            ) {
                DashboardBottomNavigationBar(
                    selectedDestination = selectedDestination,
                    stringProvider = stringProvider,
                    navigateToTopLevelDestination = navigateToTopLevelDestination
                )
            }
        }
    }
}

/**
 * Declares the three dashboard routes on the shared navController; the list destinations receive
 * the paging items already collected above and the same UI state, so navigating does not collect
 * the lists again.
 */
@Composable
private fun DashboardNavHost(
    navController: NavHostController,
    contentType: POSContentType,
    displayFeatures: List<DisplayFeature>,
    leadsList: LazyPagingItems<LocalLeadModel>,
    orderList: LazyPagingItems<LocalOrderModel>,
    POSDashboardUIState: POSDashboardUIState,
    navigationType: POSNavigationType,
    stringProvider: StringProvider,
    sharedPrefHelper: SharedPrefHelper,
    closeDetailScreen: () -> Unit,
    navigateToDetail: (LocalLeadModel, POSContentType) -> Unit,
    toggleSelectedEmail: (Int) -> Unit,
    navigateToLeadForm: (LocalLeadModel?) -> Unit,
    modifier: Modifier = Modifier,
    logout: () -> Unit,
    onSwipeRefresh: (paginateValue: Int?) -> Unit,
    searchLeads: (String, Boolean) -> Unit,
    searchOrders: (String, Boolean) -> Unit,
    navigateToOrderDetail: (LocalOrderModel, POSContentType) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // startDestination has to match the fallback used for selectedDestination in the wrapper;
        // otherwise the first highlighted item would differ from the first screen shown.
        NavHost(
            navController = navController,
            startDestination = DashboardRoutes.RecentLeads.route,
            Modifier.fillMaxSize()
        ) {
            // The leads screen also receives navigateToOrderDetail, and it gets the lead-form
            // callback under the name navigateToCreateLead.
            composable(route = DashboardRoutes.RecentLeads.route) {
                RecentLeadScreen(
                    contentType = contentType,
                    listRecentLeads = leadsList,
                    POSDashboardUIState = POSDashboardUIState,
                    sharedPrefHelper = sharedPrefHelper,
                    navigationType = navigationType,
                    displayFeatures = displayFeatures,
                    stringProvider = stringProvider,
                    closeDetailScreen = closeDetailScreen,
                    navigateToDetail = navigateToDetail,
                    toggleSelectedEmail = toggleSelectedEmail,
                    navigateToCreateLead = navigateToLeadForm,
                    logout = logout,
                    onSwipeRefresh = onSwipeRefresh,
                    searchLeads = searchLeads,
                    navigateToOrderDetail = navigateToOrderDetail,
                )
            }
            // The orders screen gets the order paging items and takes navigateToOrderDetail as its
            // navigateToDetail; it receives no lead-form, refresh or shared-preferences arguments.
            composable(route = DashboardRoutes.RecentOrders.route) {
                OrderListScreen(
                    contentType = contentType,
                    listRecentOrder = orderList,
                    state = POSDashboardUIState,
                    displayFeatures = displayFeatures,
                    stringProvider = stringProvider,
                    closeDetailScreen = closeDetailScreen,
                    toggleSelectedEmail = toggleSelectedEmail,
                    logout = logout,
                    navigateToDetail = navigateToOrderDetail,
                    searchOrders = searchOrders,
                )
            }
            // agentProfileContent(...) is called while the graph is being built, and its return
            // value becomes this destination's content; no route arguments are declared, so the
            // route string alone selects it.
            composable(
                route = DashboardRoutes.Settings.route,
                arguments = emptyList(),
                content = agentProfileContent(
                    handleLoading = true,
                    sharedPrefHelper = sharedPrefHelper,
                    stringProvider = stringProvider,
                    onSwipeRefresh = onSwipeRefresh
                )
            )
        }
    }
}
