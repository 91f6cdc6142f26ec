/*
 * Shows a searchable, pull-to-refresh list of devices for one prospect, where each card lists the
 * device with its fixed-price packages and its custom packages. AvailableDeviceList collects two
 * state flows from DeviceViewModel. It asks the view model to fetch on first composition and on
 * refresh, to search when a query is submitted, and to load more while the user scrolls. Whether
 * the search text is empty decides which flow is shown. ItemRow builds one card and hands its
 * packages to FixedPriceItems and CustomPackageList, whose rows report taps upward. The screen
 * then pairs each tapped package with its DeviceList before calling the caller's callbacks. Two
 * String extensions format a brand slug and an ISO date for display.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import com.mivatia.pos.R
import com.mivatia.pos.models.devices.Currency
import com.mivatia.pos.models.devices.CustomPackage
import com.mivatia.pos.models.devices.Device
import com.mivatia.pos.models.devices.DeviceList
import com.mivatia.pos.models.devices.PaymentMode
import com.mivatia.pos.models.devices.PhoneDeviceModel
import com.mivatia.pos.models.devices.Package
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSSearchBar
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.POSPopinsMediumText
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.green
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Screen entry point. The activity is used only to close the screen from the back card, and
 * prospectId goes with every view model request. Both callbacks receive the device together with
 * the tapped package, because the inner rows only know the package.
 */
@Composable
fun AvailableDeviceList(
    activity: Activity,
    prospectId: Int,
    viewModel: DeviceViewModel,
    onSelected: (DeviceList, Package) -> Unit,
    onCustomPackageClicked: (DeviceList, CustomPackage) -> Unit,
    sharedPrefHelper: SharedPrefHelper
) {
    // collectAsState recomposes the screen whenever the view model publishes a new list.
    // searchDeviceList is a separate flow, so search results never overwrite the paged device
    // list.
    val deviceList by viewModel.deviceList.collectAsState()
    val searchDeviceList by viewModel.searchDeviceList.collectAsState()
    // One LazyListState is handed to both branches below, so the pagination effect watches
    // whichever list is currently showing.
    val listState = rememberLazyListState()
    // This is held with plain remember, so the query resets to empty when the screen leaves
    // composition, and an empty query selects the paged list.
    var searchQuery by remember {
        mutableStateOf("")
    }
    // The key is a constant, so the first fetch runs once per entry into composition and is not
    // repeated on recomposition.
    LaunchedEffect(true) {
        viewModel.fetchAvailDevices(prospectId)
    }
    // Loads the next page once the last visible item reaches the end of the list
    LaunchedEffect(listState) {
        // snapshotFlow re-runs this block whenever the layout info it reads changes, and it emits
        // only when the boolean result differs from the previous one. A load is therefore
        // requested on each transition to true, not on every scroll frame.
        snapshotFlow {
            val totalItemsCount = listState.layoutInfo.totalItemsCount
            // With no visible items the index falls back to 0. Example: with 10 items laid out and
            // last visible index 9, the check 9 >= 9 passes, so a load is requested if 10 is below
            // viewModel.totalPages.
            val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            visibleItemsInfo >= totalItemsCount - 1 && totalItemsCount < viewModel.totalPages
        }.collect { shouldLoad ->
            if (shouldLoad) {
                viewModel.loadNextPage(prospectId)
            }
        }
    }
    var isRefreshing by remember { mutableStateOf(false) }

    // Pulling down repeats the same fetch for the same prospect that the first composition made.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing),
        onRefresh = {
            isRefreshing = true
            viewModel.fetchAvailDevices(prospectId)
            isRefreshing = false
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(POSDimens.spacingMedium)
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // Tapping anywhere on the card and using its back action both finish the
                    // hosting activity, which closes this screen.
                    BackCardWithTitle(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { activity.finish() },
                        title = stringResource(id = R.string.devices_title),
                        onBack = {
                            activity.finish()
                        }
                    )
                    Spacer(modifier = Modifier.size(20.sdp))
                    // The query is stored on every keystroke, but the view model is asked to
                    // search only when the user submits it.
                    POSSearchBar(
                        query = searchQuery,
                        onQueryChange = {
                            searchQuery = it
                        },
                        onSearch = { viewModel.searchAvailDevices(prospectId, searchQuery) },
                    )
                    Spacer(modifier = Modifier.size(10.sdp))
                    // Any non-empty query, even one not yet submitted, switches to
                    // searchDeviceList. That list keeps whatever the last submitted search
                    // produced until the next submit.
                    if (searchQuery == "") {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize(),
                            state = listState,
                            contentPadding = PaddingValues(top = 8.sdp, bottom = 8.sdp),
                            verticalArrangement = Arrangement.spacedBy(8.sdp)
                        ) {
                            // Each row captures its own item, so a tapped package reaches the
                            // screen callback paired with the right device.
                            items(deviceList) { item ->
                                ItemRow(
                                    item = item,
                                    onSelected = { onSelected(item, it) },
                                    onCustomPackageClicked = { onCustomPackageClicked(item, it) },
                                    helper = sharedPrefHelper
                                )
                            }
                        }
                    } else {
                        // Row content is the same as the paged list but padded on all sides.
                        // Because listState is shared, the pagination effect also observes this
                        // list's layout.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize(),
                            state = listState,
                            contentPadding = PaddingValues(8.sdp),
                            verticalArrangement = Arrangement.spacedBy(8.sdp)
                        ) {
                            items(searchDeviceList) { item ->
                                ItemRow(
                                    item = item,
                                    onSelected = { onSelected(item, it) },
                                    onCustomPackageClicked = { onCustomPackageClicked(item, it) },
                                    helper = sharedPrefHelper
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
 * Builds one device card: photo and text on top, then its fixed-price packages and its custom
 * packages. helper supplies the agent data that decides whether the cash price line appears.
 */
@Composable
fun ItemRow(
    item: DeviceList,
    onSelected: (Package) -> Unit,
    onCustomPackageClicked: (CustomPackage) -> Unit,
    helper: SharedPrefHelper?
) {
    POSCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.sdp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiary)
    ) {
        Column(
            modifier = Modifier
                .padding(8.sdp)
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The photo takes 30% of the row width and is kept square, with the banner logo
                // shown as a placeholder while the image loads.
                AsyncImage(
                    model = item.device.photo,
                    contentDescription = null,
                    modifier = Modifier
                        .weight(0.3f)
                        .aspectRatio(1f)
                        .wrapContentHeight(),
                    placeholder = painterResource(R.drawable.banner_logo),
                    contentScale = ContentScale.Fit
                )

                // Takes the remaining 70% of the width, so the image and text split the row by the
                // 0.3 and 0.7 weights.
                Column(
                    modifier = Modifier
                        .weight(0.7f)
                        .padding(start = POSDimens.spacingSmall)
                ) {
                    POSSemiBoldText(item.device.modelName, fontSize = 12.ssp)
                    Spacer(modifier = Modifier.height(POSDimens.spacingSmall))
                    // The summary is capped at three lines so long descriptions cannot stretch the
                    // card.
                    POSTextPopinsRegular(item.device.deviceSummary, fontSize = 10.ssp, maxLines = 3)
                    Spacer(modifier = Modifier.width(POSDimens.spacingSmall))
                    // The cash line is shown only when enableCashSaleModule compares equal to
                    // true; any other value hides it.
                    if (helper!!.agentData!!.enableCashSaleModule==true){
                        Row {
                            POSTextPopinsRegular(
                                text = stringResource(id = R.string.cash_title),
                                style = TextStyle(fontSize = 12.ssp)
                            )
                            Spacer(modifier = Modifier.width(POSDimens.spacingSmall))
                            // The cash price uses the device-level currency string, while package
                            // rows use each package's own currency crPrefix.
                            POSSemiBoldText(item.currency, fontSize = 12.ssp)
                            Spacer(modifier = Modifier.width(POSDimens.spacingExtraSmall))
                            POSSemiBoldText(item.maxRetailPrice, fontSize = 12.ssp)
                        }
                    }
                    Spacer(modifier = Modifier.height(POSDimens.spacingMedium))
                    // Example: an oemSlug of samsung is shown in the tag as Samsung.
                    POSTagCard(
                        item.device.oemSlug.capitalizeFirstChar(),
                        containerColor = green,
                        fontSize = 8.ssp,
                        contentColor = Color.White
                    )
                }
            }

            Spacer(modifier = Modifier.size(15.sdp))
            // package_field holds the fixed packages. An empty list renders an empty column, and
            // the card still shows the device.
            FixedPriceItems(
                innerItems = item.package_field,
                onSelected = onSelected
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
            CustomPackageList(item.customPackage, onCustomPackageClicked)
        }
    }
}

/**
 * Uses a plain Column with forEach, which composes every package at once. A vertically scrolling
 * lazy list inside an outer LazyColumn item would receive unbounded height.
 */
@Composable
fun FixedPriceItems(innerItems: List<Package>,  onSelected: (Package) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.sdp),
        horizontalAlignment = Alignment.Start
    ) {
        innerItems.forEach { item ->
            FixedPriceItem(item, onSelected)
        }
    }
}

@Composable
fun FixedPriceItem(item: Package, onSelected: (Package) -> Unit) {
    POSCard(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = 0.sdp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelected(item) }
                .padding(POSDimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .padding(5.sdp)
                    .weight(0.9f)
            ) {
                Row {
                    POSTextPopinsRegular(
                        text = stringResource(R.string.upfront),
                        style = TextStyle(fontSize = 12.ssp)
                    )
                    Spacer(modifier = Modifier.width(POSDimens.spacingSmall))
                    POSSemiBoldText(
                        text =  item.currency.crPrefix,
                        fontSize = 12.ssp
                    )
                    Spacer(modifier = Modifier.width(POSDimens.spacingExtraSmall))
                    POSSemiBoldText(
                        text = item.upfrontPayment,
                        fontSize = 12.ssp
                    )
                }
                Row {
                    POSTextPopinsRegular(
                        text = stringResource(R.string.installment),
                        style = TextStyle(fontSize = 12.ssp)
                    )
                    Spacer(modifier = Modifier.width(POSDimens.spacingSmall))
                    POSSemiBoldText(
                        text = item.currency.crPrefix ,
                        color = MaterialTheme.colorScheme.primaryContainer,
                        fontSize = 12.ssp
                    )
                    Spacer(modifier = Modifier.width(POSDimens.spacingExtraSmall))
                    POSSemiBoldText(
                        text = item.installmentAmount,
                        color = MaterialTheme.colorScheme.primaryContainer,
                        fontSize = 12.ssp
                    )
                    Spacer(modifier = Modifier.width(POSDimens.spacingExtraSmall))
                    POSSemiBoldText(
                        text = "x",
                        color = MaterialTheme.colorScheme.primaryContainer,
                        fontSize = 12.ssp
                    )
                    Spacer(modifier = Modifier.width(POSDimens.spacingExtraSmall))
                    // Tenure and repayment mode are joined with no space between them, so a tenure
                    // of 10 with mode M renders as 10M after the installment amount and x.
                    POSSemiBoldText(
                        text = item.totalTenure.toString() + item.repaymentMode,
                        color = MaterialTheme.colorScheme.primaryContainer,
                        fontSize = 12.ssp
                    )
                }
                Row {
                    POSTextPopinsRegular(
                        text = stringResource(R.string.total),
                        style = TextStyle(fontSize = 12.ssp)
                    )
                    Spacer(modifier = Modifier.width(POSDimens.spacingSmall))
                    POSSemiBoldText(
                        text = item.currency.crPrefix,
                        fontSize = 12.ssp
                    )
                    Spacer(modifier = Modifier.width(POSDimens.spacingExtraSmall))
                    POSSemiBoldText(
                        text = item.creditPrice,
                        fontSize = 12.ssp
                    )
                }
                // The date goes through toFormattedDate, so a validTillDate of 2025-02-14 shows as
                // February 14 2025. A value in any other shape throws during composition.
                POSTextPopinsRegular(
                    text = "Validity: " + item.validTillDate.toFormattedDate(),
                    fontSize = 10.ssp
                )

            }
            Icon(
                Icons.AutoMirrored.Filled.ArrowForwardIos,
                contentDescription = null,
                modifier = Modifier
                    .weight(0.1f)
                    .size(15.sdp)
            )

        }
    }
}

/**
 * Upper-cases only a leading lowercase character, using titlecase. Any other first character, and
 * an empty string, pass through unchanged. Example: abc-def becomes Abc-def, and the rest of the
 * text keeps its case.
 */
fun String.capitalizeFirstChar(): String {
    return this.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase() else it.toString()
    }
}

/**
 * Same stacked layout as FixedPriceItems, but for custom packages. Each row forwards its own
 * CustomPackage to onSelected.
 */
@Composable
fun CustomPackageList(
    innerItems: List<CustomPackage>,
    onSelected: (CustomPackage) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.sdp),
        horizontalAlignment = Alignment.Start
    ) {
        innerItems.forEach { item ->
            CustomPackageItem(item, onSelected)
        }
    }
}


@Composable
fun CustomPackageItem(customPackage: CustomPackage, onSelected: (CustomPackage) -> Unit) {
    POSCard(
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = 0.sdp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onSelected(customPackage)
                }
                .padding(POSDimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .padding(5.sdp)
                    .weight(0.9f)
            ) {
                    POSPopinsMediumText(
                        stringResource(R.string.choose_your_own_package)
                    )
                    POSSemiBoldText(
                        text = customPackage.packageName,
                        color = MaterialTheme.colorScheme.primaryContainer,
                        fontSize = 12.ssp
                    )

            }

            Icon(
                Icons.AutoMirrored.Filled.ArrowForwardIos,
                contentDescription = null,
                modifier = Modifier
                    .weight(0.1f)
                    .size(15.sdp)
            )

        }
    }
}


/**
 * Parsing requires the whole text to match yyyy-MM-dd. A timestamp such as
 * 2024-05-29T15:11:06.486100Z therefore throws DateTimeParseException rather than being cut to its
 * date part. Locale.ENGLISH keeps month names in English whatever the device locale. Example:
 * 2025-02-14 becomes February 14 2025, with the day zero-padded by dd.
 */
fun String.toFormattedDate(): String {

    val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
    val localDate = LocalDate.parse(this, inputFormatter)
    val desiredFormatter = DateTimeFormatter.ofPattern("MMMM dd yyyy", Locale.ENGLISH)
    return localDate.format(desiredFormatter)
}

@Composable
fun NestedLazyColumn(items: List<DeviceList>) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        items(items) { item ->
            POSSemiBoldText(item.device.modelName)
        }
    }
}

@Composable
fun PackageItems(subItems: List<Package>) {
    var subItemHeights by remember { mutableStateOf(mapOf<Int, Int>()) }

    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        itemsIndexed(subItems) { index, subItem ->
            var itemHeight by remember { mutableStateOf(0) }
            // Records the measured height of each sub item by its index
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        itemHeight = coordinates.size.height
                        subItemHeights = subItemHeights + (index to itemHeight)
                    }
            ) {
                POSSemiBoldText(subItem.creditPrice)
            }
        }
    }
}


/**
 * Builds one sample DeviceList with positional constructor arguments and previews only its
 * fixed-price package rows inside the app theme. The tap callback does nothing here.
 */
@Preview
@Composable
private fun PreviewItemView() {
    val list: DeviceList = DeviceList(
        3,
        "RWF",
        "125000.00",
        "2025-02-14",
        Device(
            394,
            "PHONE",
            "samsung",
            "Galaxy A05 (4/64 GB)",
            "samsung-phone-galaxy-a05-464-gb",
            "",
            "",
            "https://stage.example/media/uploads/samsung/970238-samsung-galaxy-a05.jpg",
            null,
            PhoneDeviceModel(
                "",
                "",
                "Android 11",
                5000,
                4,
                64f,
                32,
                "",
                "",
                true,
                false
            )
        ),
        listOf(
            Package(
                16,
                "181000.0",
                "16000.0",
                "16500.0",
                "M",
                1,
                10,
                "FIXED",
                Currency(11, "RWF", "RWF"),
                "2024-05-29T15:11:06.486100Z",
                1,
                true,
                "2025-02-14",
                true
            )
        ),
        listOf(),
        listOf(
            PaymentMode(2, "M"),
            PaymentMode(1, "W"),
            )
    )
    CreditHivePOSV3Theme {
        Surface {
            // The sample package's valid-till value is 2025-02-14, which matches the yyyy-MM-dd
            // pattern, so the validity line renders in the preview without throwing.
            FixedPriceItems(innerItems = list.package_field, onSelected = {})
        }
    }
}
