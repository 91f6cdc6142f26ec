/*
 * Shows a paged list of audit records under an app bar and a search bar with a switch.
 * AuditListScreen collects the view model's paging flow into LazyPagingItems and passes it to
 * AuditListUi, which draws rows keyed by item id inside a swipe-to-refresh container. The paging
 * load states feed back into local flags: a refresh in progress shows an animation above the list,
 * and an append in progress adds one as a trailing list item. An UnAuthenticatedException from
 * either load raises a dialog that calls logout.
 */
package com.mivatia.pos.ui.screens.audit.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.mivatia.pos.R
import com.mivatia.pos.models.audit.AuditItemModel
import com.mivatia.pos.ui.animation.LottieAnimation
import com.mivatia.pos.ui.components.POSAppBar
import com.mivatia.pos.ui.components.POSSearchBarWithSwitch
import com.mivatia.pos.ui.components.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.UnAuthenticatedException
import ir.kaaveh.sdpcompose.sdp

@Composable
fun AuditListScreen(
    viewModel: AuditListViewModel,
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    logout: () -> Unit
) {
    // collectAsLazyPagingItems ties collection to this composition, so new pages and load-state
    // changes recompose AuditListUi.
    AuditListUi(
        auditItems = viewModel.auditItems.collectAsLazyPagingItems(),
        onBackPressed = onBackPressed,
        logout = logout
    )
}

@Composable
fun AuditListUi(
    auditItems: LazyPagingItems<AuditItemModel>,
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    logout: () -> Unit
) {
    // Set to true by either load-state branch below and never cleared here, so once raised the
    // dialog stays until logout is handled.
    var isUnauthenticated by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        POSAppBar(title = stringResource(R.string.audit_records),
            false,
            modifier = Modifier.fillMaxWidth(),
            onBackPressed = onBackPressed)

        // rememberSaveable keeps the query text and the switch position across configuration
        // changes, unlike the flags held with plain remember.
        var searchQuery by rememberSaveable { mutableStateOf("") }
        var switchOn by rememberSaveable { mutableStateOf(false) }
        val listState = rememberLazyListState()
        val controller = LocalSoftwareKeyboardController.current

        POSSearchBarWithSwitch(
            searchText = searchQuery,
            onValueChange = {
                searchQuery = it
                switchOn
            },
            onSwitchToggle = {
                switchOn = it
            },
            onSearch = { controller?.hide() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.sdp)
        )

        val swipeRefreshState = rememberSwipeRefreshState(false)
        // Mirrors auditItems.loadState.refresh: true while the first or a refreshed page loads,
        // and false once it has loaded or failed.
        var progressDialog by remember { mutableStateOf(false) }

        if (progressDialog) {
            LottieAnimation(
                modifier = Modifier
                    .fillMaxWidth(),
                animationLoop = false
            )
        }

        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = {
                auditItems.refresh()
                swipeRefreshState.isRefreshing = false
            },
            modifier = modifier
        ) {
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .padding(top = POSDimens.spacingSmall),
                state = listState,
            ) {
                // itemKey gives each row its id as a stable key, so rows keep their identity as
                // pages arrive. itemCount can include placeholders, so auditItems[index] may be
                // null, and that row then draws nothing. Reading an index also tells the pager
                // which items are being accessed.
                items(
                    count = auditItems.itemCount,
                    key = auditItems.itemKey { auditItem ->
                        auditItem.id
                    }
                ) { index ->
                    auditItems[index]?.let {
                        AuditListItem()
                    }
                }

                // Evaluated each time the list content is rebuilt, so the flags follow load-state
                // changes. For example, refresh Loading sets progressDialog to true and the
                // animation appears above the list; NotLoading sets it back to false.
                when (val state = auditItems.loadState.refresh) {
                    is LoadState.Error -> {
                        if (state.error is UnAuthenticatedException) {
                            isUnauthenticated = true
                        }
                        progressDialog = false
                    }

                    is LoadState.Loading -> {
                        progressDialog = true
                    }

                    else -> {
                        progressDialog = false
                    }
                }

                // Append covers pages loaded at the end of the list; while one loads, an animation
                // item follows the last row. For append errors, only an UnAuthenticatedException
                // is acted on.
                when (val state = auditItems.loadState.append) {
                    is LoadState.Error -> {
                        if (state.error is UnAuthenticatedException) {
                            isUnauthenticated = true
                        }
                    }

                    is LoadState.Loading -> {
                        item {
                            LottieAnimation(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                animationLoop = false
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
    // Placed after the Column, so the dialog is composed on top of the screen content.
    if (isUnauthenticated) {
        POSUnAuthenticatedDialog(logout = logout)
    }
}


@Preview
@Composable
private fun PreviewAuditListUI() {
    CreditHivePOSV3Theme {
    }
}
