/*
 * Shows a searchable, pull-to-refresh list of devices offered for cash sale, each with its
 * packages, and reports the device and package the user picks back to the caller.
 * DeviceListScreenCashSale holds the search text and derives the visible list from that text and
 * from the deviceList state, so a change to either one filters the list again. ItemRow draws each
 * visible entry as a card with the device image, model text, cash price, OEM tag and one clickable
 * card per package. A package tap goes up through ItemRow's lambda, which the screen wraps with
 * the device before it calls onSelected.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import coil.compose.AsyncImage
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import com.mivatia.pos.BuildConfig
import com.mivatia.pos.R
import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSSearchBar
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.green

/**
 * Screen entry point that takes its data only from deviceList and sends user actions out through
 * the three callbacks. When helper is null, every list entry draws nothing, so the list looks
 * empty even if deviceList has items.
 */
@Composable
fun DeviceListScreenCashSale(
    deviceList: State<List<DeviceDataCashSale>>,
    refreshList: () -> Unit,
    onBackPressed: () -> Unit,
    onSelected: (DeviceDataCashSale, DeviceDataCashSale.CashSalePackageId) -> Unit,
    helper: SharedPrefHelper?

) {
    val listState = rememberLazyListState()
    // Kept with remember so the typed text survives recomposition. An empty or whitespace-only
    // value turns filtering off.
    val searchQuery = remember { mutableStateOf("") } // Search query state
    val isRefreshing = remember { mutableStateOf(false) }
    // The indicator state is built from isRefreshing on each recomposition, so the spinner follows
    // that flag.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = isRefreshing.value)

    // Filter the list based on the search query
    val filteredList = remember {
        // derivedStateOf reads both searchQuery and deviceList, so the result is worked out again
        // only when one of those states changes, not on every recomposition.
        derivedStateOf {
            if (searchQuery.value.isBlank()) {
                deviceList.value
            } else {
                // An entry is kept if any one of four fields contains the query, and a missing
                // field counts as no match. The check is case-sensitive: the query "Pro" matches
                // the model name "Galaxy Pro" but not "galaxy pro".
                deviceList.value.filter { device ->
                    device.deviceTags?.contains(searchQuery.value) == true ||
                            device.device?.modelName?.contains(
                                searchQuery.value
                            ) == true ||
                            device.device?.deviceSlug?.contains(
                                searchQuery.value
                            ) == true ||
                            device.device?.deviceType?.contains(
                                searchQuery.value
                            ) == true
                }
            }
        }
    }

    // The whole column sits inside SwipeRefresh, so a pull-down anywhere on the screen starts
    // onRefresh.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = remember(refreshList) {
            {
                // The flag is cleared before the reload starts. Nothing in this screen sets it to
                // true.
                isRefreshing.value = false
                refreshList()
            }
        }
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(POSDimens.spacingMedium),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val title = stringResource(R.string.devices_title)
                    // Clicking anywhere on the title card width calls onBackPressed, and the card
                    // also receives the same callback directly.
                    BackCardWithTitle(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onBackPressed() },
                        title = title,
                        onBackPressed = onBackPressed
                    )
                    Spacer(modifier = Modifier.size(20.sdp))
                    // Each keystroke writes to searchQuery, and that change re-runs the filter
                    // above. onSearch does nothing because filtering is already live.
                    POSSearchBar(
                        value = searchQuery.value, // Pass the current search query
                        onValueChange = { searchQuery.value = it }, // Update search query
                        onSearch = { }
                    )
                    Spacer(modifier = Modifier.size(10.sdp))
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(
                            top = 8.sdp,
                            bottom = 8.sdp
                        ),
                        verticalArrangement = Arrangement.spacedBy(8.sdp)
                    ) {
                        // The list reads filteredList.value, so it shows only the entries that
                        // passed the search filter.
                        items(
                            items = filteredList.value // Use filtered list
                        ) { device ->
                            helper?.let {
                                // The package callback is wrapped here so the caller gets the
                                // device together with the chosen package.
                                ItemRow(
                                    item = device,
                                    onSelected = { pkg -> onSelected(device, pkg) },
                                    sharedPrefHelper = it
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}

/**
 * Draws one device as a card. The only event it sends out is onSelected with the package the user
 * tapped.
 */
@Composable
fun ItemRow(
    item: DeviceDataCashSale,
    onSelected: (DeviceDataCashSale.CashSalePackageId) -> Unit,
    sharedPrefHelper: SharedPrefHelper
) {
    POSCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.sdp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiary)
    ) {
        Column(
            modifier = Modifier
                .padding(all = 8.sdp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.size(POSDimens.spacingSmall))
            // Phone Image and Details
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The image URL is BuildConfig.BASE_DOMAIN followed by the device photo path. The
                // banner logo shows while the image loads.
                AsyncImage(
                    model = BuildConfig.BASE_DOMAIN + item.device?.photo,
                    contentDescription = null,
                    modifier = Modifier
                        .weight(0.3f)
                        .aspectRatio(1f)
                        .wrapContentHeight(),
                    placeholder = painterResource(id = R.drawable.banner_logo),
                    contentScale = ContentScale.Fit
                )
                Column(
                    modifier = Modifier
                        .weight(0.7f)
                        .padding(start = POSDimens.spacingSmall),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Model name, summary and price come from item.device and from item itself,
                    // and each can be null.
                    POSSemiBoldText(
                        text = item.device?.modelName,
                        fontSize = 12.ssp
                    )
                    Spacer(modifier = Modifier.height(POSDimens.spacingSmall))
                    // The summary is limited to three lines so long text does not stretch the
                    // card.
                    POSTextPopinsRegular(
                        text = item.device?.deviceSummary,
                        fontSize = 10.ssp,
                        maxLines = 3
                    )
                    Spacer(modifier = Modifier.width(POSDimens.spacingSmall))
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Price line: the cash label, then the currency prefix, then
                        // item.cashPrice, placed side by side in a row.
                        POSTextPopinsRegular(
                            text = stringResource(R.string.cash_title),
                            style = TextStyle(fontSize = 12.ssp)
                        )
                        Spacer(modifier = Modifier.width(POSDimens.spacingSmall))
                        POSSemiBoldText(
                            text = item.currency?.crPrefix,
                            fontSize = 12.ssp
                        )
                        Spacer(modifier = Modifier.width(POSDimens.spacingExtraSmall))
                        POSSemiBoldText(
                            text = item.cashPrice,
                            fontSize = 12.ssp
                        )
                    }
                }
            }
            Spacer(Modifier.height(POSDimens.spacingMedium))
            // Tag Section
            POSTagCard(
                text = item.device?.oem?.oemName.orEmpty(),
                containerColor = green,
                fontSize = 8.ssp,
                textColor = Color.White
            )
            Spacer(Modifier.size(15.sdp))
            // Packages Section

            for (position in 0 until (item.cashSalePackageId?.size ?: 0)) {
                // getOrNull returns null instead of throwing when the index is out of range, and
                // null entries in the list are skipped by the check below.
                val pkg = item.cashSalePackageId?.getOrNull(position)

                if (pkg != null) {
                    // Each package card is tappable across its full width and sends only that
                    // package up through onSelected.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelected(pkg) },
                        shape = RoundedCornerShape(8.sdp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.primaryContainer
                        ),
                        elevation = CardDefaults.cardElevation(5.sdp)
                    ) {
                        POSSemiBoldText(
                            text = pkg.name,
                            fontSize = 12.ssp
                        )
                    }
                }
            }
        }
    }
}
