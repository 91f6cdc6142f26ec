/*
 * Shows a paged list of recent orders with search, pull to refresh and load indicators, and the
 * detail of one order. In dual pane the list and the opened order's detail sit side by side; in
 * single pane only the list is drawn. The caller supplies the paged items, the dashboard state
 * (selected ids and opened order) and callbacks; OrderRecentList draws header, search bar and
 * list, and each OrderListItem passes taps and checkbox toggles to action helpers. An
 * unauthenticated paging error raises a dialog whose only way out is logout. OrderDetail fetches
 * an order's details through a DeviceViewModel.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import androidx.window.layout.DisplayFeature
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.animation.LottieAnimation
import com.mivatia.pos.ui.components.POSAppBar
import com.mivatia.pos.ui.components.POSMainHeader
import com.mivatia.pos.ui.components.POSSearchBarWithSwitch
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.screens.dashboard.POSDashboardUIState
import com.mivatia.pos.ui.screens.order.DeviceViewModel
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.utils.POSContentType
import com.mivatia.pos.utils.StringProvider
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.accompanist.adaptive.HorizontalTwoPaneStrategy
import com.google.accompanist.adaptive.TwoPane
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ir.kaaveh.sdpcompose.sdp

@Composable
fun OrderListScreen(
    contentType: POSContentType,
    listRecentOrder: LazyPagingItems<LocalOrderModel>,
    state: POSDashboardUIState,
    displayFeatures: List<DisplayFeature>,
    stringProvider: StringProvider,
    closeDetailScreen: () -> Unit,
    toggleSelectedEmail: (Int) -> Unit,
    modifier: Modifier = Modifier,
    logout: () -> Unit,
    navigateToDetail: (LocalOrderModel, POSContentType) -> Unit,
    searchOrders: (String, Boolean) -> Unit
) {
    // Runs on first composition and again each time contentType changes. Going to single pane
    // while no detail-only view is open closes the detail, so the list is what shows; the state is
    // read only when the effect starts.
    LaunchedEffect(key1 = contentType) {
        if (contentType == POSContentType.SINGLE_PANE && !state.isDetailOnlyOpen) {
            closeDetailScreen()
        }
    }

    // Created outside the pane branch and passed to the list in both branches, so the scroll
    // position survives a switch between single and dual pane.
    val emailLazyListState = rememberLazyListState()

    // Dual pane splits the width in half with a 16dp gap and follows display features such as a
    // hinge; the right pane stays empty until an order is opened.
    if (contentType == POSContentType.DUAL_PANE) {
        TwoPane(
            first = {
                OrderRecentList(selectedLeadIds = state.selectedItems,
                    toggleLeadSelection = toggleSelectedEmail,
                    emailLazyListState = emailLazyListState,
                    stringProvider = stringProvider,
                    orders = listRecentOrder,
                    model = state.openedItemOrder,
                    modifier = Modifier.fillMaxSize(),
                    logout = logout,
                    navigateToDetail = navigateToDetail,
                    searchOrders = searchOrders
                )
            },
            second = {
                state.openedItemOrder?.let { email ->
                    OrderDetail(
                        lead = email,
                        stringProvider = stringProvider,
                        isFullScreen = false
                    )
                }
            },
            strategy = HorizontalTwoPaneStrategy(0.5f, 16.dp),
            displayFeatures = displayFeatures
        )
    } else {
        // Single pane shows only the list; the opened order is still passed down so its row stays
        // highlighted.
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            OrderSinglePaneContent(
                state = state,
                toggleEmailSelection = toggleSelectedEmail,
                emailLazyListState = emailLazyListState,
                orderlist = listRecentOrder,
                stringProvider = stringProvider,
                closeDetailScreen = closeDetailScreen,
                logout = logout,
                modifier = Modifier.fillMaxSize(),
                navigateToDetail = navigateToDetail,
                searchOrders = searchOrders
            )
        }
    }
}

/**
 * Single-pane wrapper that feeds the dashboard's selected ids and opened order into
 * OrderRecentList.
 */
@Composable
fun OrderSinglePaneContent(
    orderlist: LazyPagingItems<LocalOrderModel>,
    state: POSDashboardUIState,
    stringProvider: StringProvider,
    toggleEmailSelection: (Int) -> Unit,
    emailLazyListState: LazyListState,
    modifier: Modifier = Modifier,
    logout: () -> Unit,
    closeDetailScreen: () -> Unit,
    navigateToDetail: (LocalOrderModel, POSContentType) -> Unit,
    searchOrders: (String, Boolean) -> Unit
) {
    OrderRecentList(
        selectedLeadIds = state.selectedItems,
        toggleLeadSelection = toggleEmailSelection,
        emailLazyListState = emailLazyListState,
        stringProvider = stringProvider,
        orders = orderlist,
        model = state.openedItemOrder,
        modifier = modifier,
        logout = logout,
        navigateToDetail = navigateToDetail,
        searchOrders = searchOrders
    )
}
/**
 * Draws the header, the search bar and the paged list, and turns paging load states into a
 * progress animation, a footer spinner or the unauthenticated dialog.
 */
@Composable
fun OrderRecentList(
    orders: LazyPagingItems<LocalOrderModel>,
    model: LocalOrderModel?,
    selectedLeadIds: Set<Int>,
    toggleLeadSelection: (Int) -> Unit,
    emailLazyListState: LazyListState,
    stringProvider: StringProvider,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current,
    logout: () -> Unit,
    navigateToDetail: (LocalOrderModel, POSContentType) -> Unit,
    searchOrders: (String, Boolean) -> Unit
) {
    // Plain remember, not saveable: it resets only when this composable leaves composition, and
    // once set by a paging error it stays true until then.
    var isUnauthenticated by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header with an empty trailing content lambda.
        POSMainHeader(
            stringProvider.getString(R.string.credithive),
            modifier = Modifier.fillMaxWidth()
        ) {
        }

        // Search bar UI
        var searchQuery by rememberSaveable { mutableStateOf("") }
        // Both values are saved across configuration changes, so query and switch position come
        // back after a rotation.
        var showResultFromRemote by rememberSaveable { mutableStateOf(false) }
        val keyboardController = LocalSoftwareKeyboardController.current


        // Each keystroke searches with the current switch value. Turning the switch on re-runs the
        // current query remotely, but turning it off runs nothing, so remote results stay until
        // the next keystroke. Example: query "ab", switch on gives searchOrders("ab", true);
        // switch off, then typing "abc" gives searchOrders("abc", false). The last lambda hides
        // the soft keyboard, if there is a controller.
        POSSearchBarWithSwitch(searchQuery = searchQuery,
            onSearchQueryChange = { it: String ->
                searchQuery = it
                searchOrders(it, showResultFromRemote)
            },
            onSwitchChange = {
                showResultFromRemote = it
                if (showResultFromRemote) {
                    // Repeats the current query with remote results on.
                    searchOrders(searchQuery, true)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.sdp),
            { keyboardController?.hide() })

        // The swipe spinner is reset right after a refresh starts, so progress is shown by the
        // Lottie animation driven by the paging refresh state instead.
        val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
        // Set below from loadState.refresh: true while the first page loads, false once it
        // finishes or fails.
        var progressDialog: Boolean by remember {
            mutableStateOf(false)
        }

        if (progressDialog) {
            LottieAnimation(modifier = Modifier.fillMaxWidth(), false)
        }

        // refresh() reloads the paged data from the first page.
        SwipeRefresh(state = swipeRefreshState, onRefresh = {
            orders.refresh() // Trigger refresh
            swipeRefreshState.isRefreshing = false // Reset refresh state
        }, modifier = modifier) {
            LazyColumn(
                modifier = modifier.fillMaxWidth(), state = emailLazyListState
            ) {
                // Keying rows by order id keeps each row's state attached to its order when pages
                // arrive; two loaded orders with the same id make the lazy list fail on duplicate
                // keys.
                items(
                    count = orders.itemCount,
                    key = orders.itemKey { it.id }
                ) { index ->
                    val orderItem = orders[index]
                    // Reading orders[index] also tells Paging which position is being shown, which
                    // drives loading of the next page; a null item is a placeholder and draws
                    // nothing.
                    orderItem?.let {
                        OrderListItem(
                            order = orderItem,
                            stringProvider = stringProvider,
                            onClick = { order ->
                                OrderListItemDetailAction(context, order)()
                            },
                            toggleSelection = toggleLeadSelection,
                            isOpened = model != null && model.id == orderItem.id,
                            isSelected = selectedLeadIds.contains(orderItem.id)
                        )
                    }
                }
                // Load states are read on each pass, so the flags follow the paging source as it
                // changes.
                orders.apply {
                    when {
                        // A refresh error sets the dialog flag only for UnAuthenticatedException;
                        // any other error just hides the progress animation, with no message or
                        // retry.
                        loadState.refresh is LoadState.Error -> {
                            val error = loadState.refresh as LoadState.Error
                            if (error.error is UnAuthenticatedException) {
                                isUnauthenticated = true
                            }
                            progressDialog = false
                        }

                        loadState.refresh is LoadState.Loading -> {
                            progressDialog = true
                        }

                        else -> {
                            progressDialog = false
                        }
                    }

                    when {
                        // An append error flags only the unauthenticated case; other append errors
                        // leave the list as loaded.
                        loadState.append is LoadState.Error -> {
                            val error = loadState.append as LoadState.Error
                            if (error.error is UnAuthenticatedException) {
                                isUnauthenticated = true
                            }

                        }

                        // While the next page loads, a spinner is added as the last row.
                        loadState.append is LoadState.Loading -> {
                            item {
                                //pagination loader
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp)
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        // Render UnAuthenticated Dialog if needed
        if (isUnauthenticated) {
            // Shown above the list; its logout callback is the caller's logout.
            POSUnAuthenticatedDialog(stringProvider = stringProvider, logout = logout)
        }
    }
}

/**
 * Shows one order: an app bar titled with the customer's first name, then a details card that
 * fills the list's height and loads its data through a DeviceViewModel.
 */
@Composable
fun OrderDetail(
    lead: LocalOrderModel,
    stringProvider: StringProvider,
    isFullScreen: Boolean = true,
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit = {},
) {


    // Background and top padding apply to the whole detail, app bar included.
    LazyColumn(
        modifier = modifier
            .background(MaterialTheme.colorScheme.inverseOnSurface)
            .padding(top = 16.dp), // Parent padding
    ) {
        item {
            // Falls back to the no-name string when the order has no prospect or the prospect has
            // no first name.
            POSAppBar(
                title = lead.prospectId?.firstName ?: stringProvider.getString(R.string.no_name),
                isFullScreen = isFullScreen,
                stringProvider = stringProvider,
                onBackPressed = onBackPressed
            )
        }

        item {
            // The card scrolls on its own, so it gets the list's height rather than an unbounded
            // one. Keyed on the order, so opening another order starts its card afresh.
            key(lead.id) {
                val context = LocalContext.current
                // hiltViewModel is scoped to the nearest ViewModelStoreOwner, not to the key
                // block, so the same DeviceViewModel instance serves every order opened in that
                // scope.
                val viewModel = hiltViewModel<DeviceViewModel>()
                // Runs once per key block, so opening a different order fetches again; an order
                // without a prospect id fetches nothing.
                LaunchedEffect(Unit) {
                    lead.prospectId?.id?.let { viewModel.fetchOrderDetails(it) }
                }
                Box(modifier = Modifier.fillParentMaxSize()) {
                    // The composition's context must itself be an Activity, or this cast throws. A
                    // swipe refresh reloads by lead id, and a successful delete calls
                    // onBackPressed, which is a no-op by default as in the dual pane.
                    OrderDetailsCard(
                        context as Activity,
                        viewModel,
                        lead,
                        "",
                        viewModel.sharedPrefHelper,
                        onSwipeRefresh = { viewModel.getOrderByLeadId(it) },
                        onDeleteSuccess = onBackPressed
                    )
                }
            }
        }
    }
}

/**
 * One order of the list: the customer, the order number and the device. A tap hands the order to
 * onClick; the checkbox toggles its selection by id.
 */
@Composable
fun OrderListItem(
    order: LocalOrderModel,
    stringProvider: StringProvider,
    onClick: (LocalOrderModel) -> Unit,
    toggleSelection: (Int) -> Unit,
    isOpened: Boolean,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    // The whole card is tappable; the opened order gets the secondary container color so it stands
    // out in the list.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = POSDimens.spacingMedium, vertical = POSDimens.spacingExtraSmall)
            .clickable { onClick(order) },
        colors = CardDefaults.cardColors(
            containerColor = if (isOpened) MaterialTheme.colorScheme.secondaryContainer
            else MaterialTheme.colorScheme.surface
        )
    ) {
        Row(
            modifier = Modifier.padding(POSDimens.spacingMedium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // Joins only the name parts that are present. Example: "Ana" and null give "Ana";
                // first "" and last "" give " ", which is blank, so the no-name string is shown.
                val name = listOfNotNull(order.prospectId?.firstName, order.prospectId?.lastName).joinToString(" ")
                POSSemiBoldText(name.ifBlank { stringProvider.getString(R.string.no_name) })
                (order.orderSrId ?: order.orderId)?.let { POSTextPopinsRegular(it) }
                order.device?.modelName?.let { POSTextPopinsRegular(it) }
            }
            // The checkbox ignores the new checked value and always toggles the selection through
            // the action built from toggleSelection and this order, so isSelected must come back
            // from the caller's state for the box to change.
            Checkbox(checked = isSelected, onCheckedChange = { OrderListItemToggleAction(toggleSelection, order)() })
        }
    }
}
