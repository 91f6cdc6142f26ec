/*
 * Composes the approval list screen from top to bottom: a back header, the search field with its
 * local/remote switch, an optional loading animation, the paged rows and the session-expired
 * dialog. Query and switch state live here and survive recreation, and every change turns into a
 * searchOrders call. The list content writes two flags back into this composable, progress and
 * unauthenticated, which decide whether the animation and the dialog show.
 */
package com.mivatia.pos.ui.screens.approval.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.animation.LottieAnimation
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.components.POSSearchBarWithSwitch
import com.mivatia.pos.ui.components.POSUnAuthenticatedDialog
import com.mivatia.pos.utils.StringProvider
import ir.kaaveh.sdpcompose.sdp

/**
 * Searchable paged list of the orders waiting for approval. Each keystroke searches again with the
 * switch's value (whether to fetch from the server); tapping a row opens the order.
 */
@Composable
fun ApprovalOrderRecentList(
    recentVrPagingData: LazyPagingItems<LocalOrderModel>,
    stringProvider: StringProvider,
    modifier: Modifier = Modifier,
    navigateToDetail: (LocalOrderModel) -> Unit,
    onBackPressed: () -> Unit,
    searchOrders: (String, Boolean) -> Unit,
    logout: () -> Unit,
) {
    // Set by the list content from the paging load states.
    val isUnauthenticated = remember { mutableStateOf(false) }
    // Written by the list content, like isUnauthenticated.
    val progressDialog = remember { mutableStateOf(false) }
    // rememberSaveable keeps the query and the switch value across rotation, so the field and the
    // next search keep them.
    val searchQuery = rememberSaveable(init = SearchQueryStateFactory)
    val showResultFromRemote = rememberSaveable(init = ShowResultStateFactory)
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BackCardWithTitle(
            title = stringResource(R.string.order_approval),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.sdp, top = 8.sdp),
            onBackPressed = onBackPressed
        )

        // Each edit searches with the current switch value: typing "ab" with the switch off calls
        // searchOrders("a", false), then searchOrders("ab", false).
        POSSearchBarWithSwitch(
            searchText = searchQuery.value,
            onValueChange = {
                searchQuery.value = it
                searchOrders(it, showResultFromRemote.value)
            },
            onSwitchToggle = {
                showResultFromRemote.value = it
                // Turning the switch on repeats the current query on the server.
                if (it) {
                    // Turning the switch off only records the flag; the next edit searches without
                    // fetching.
                    searchOrders(searchQuery.value, true)
                }
            },
            onSearch = { keyboardController?.hide() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.sdp)
        )

        // Shown above the list while the first page loads.
        if (progressDialog.value) {
            LottieAnimation(modifier = Modifier.fillMaxWidth(), false)
        }

        // OrderListContent reads the paging items and sets both flags it is given.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            content = OrderListContent(
                orders = recentVrPagingData,
                navigateToDetail = navigateToDetail,
                isUnauthenticated = isUnauthenticated,
                progressDialog = progressDialog
            )
        )

        // The dialog stays while the flag is true; its logout action is the caller's.
        if (isUnauthenticated.value) {
            POSUnAuthenticatedDialog(stringProvider = stringProvider, logout = logout)
        }
    }
}
