/*
 * Builds the inventory management screen: an app bar, an optional tab row and a pager whose pages
 * depend on the signed-in agent's role. The role is read from the agent data held by the
 * SharedPrefHelper. It picks both the tab titles and the page rendered at each pager index, so the
 * two `when` blocks must list pages in the same order. Selecting a tab updates one index state,
 * and an effect then animates the pager to that page. All data work goes through the suspend and
 * fetch callbacks passed in, which the pages call directly.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.mivatia.pos.R
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.inventory.AccecptStockTransferResponse
import com.mivatia.pos.models.inventory.AddStockRequest
import com.mivatia.pos.models.inventory.AddStockResponse
import com.mivatia.pos.models.inventory.CancelStockTransferResponse
import com.mivatia.pos.models.inventory.ExtractIMEIResponse
import com.mivatia.pos.models.inventory.StockTransferResponse
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSAppBar
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.ssp
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Renders the role-dependent inventory tabs and routes each callback to the page that uses it.
 * Warehouse managers get four pages (stock, transfer, cancel transfer, collect). Store managers
 * get the last three. Every other agent gets only the collect page.
 */
@Composable
fun InventoryPager(
    modifier: Modifier = Modifier,
    dropDownLists: HashMap<String, List<Any>?>,
    requiredKey: String?,
    pushBack: () -> Unit,
    addStock: suspend (request: AddStockRequest) -> AddStockResponse?,
    fetchPurchases: (query: String) -> Unit,
    fetchDeviceModels: (brand: String) -> Unit,
    fetchDeviceSpecifications: (brand: String, model: String) -> Unit,
    transferStock: suspend (imeis: String, filePath: String?, assignBy: Int?) -> StockTransferResponse?,
    cancelTransfer: suspend (imei: String) -> CancelStockTransferResponse?,
    collectStock: suspend (imeis: String, storeId: Int) -> AccecptStockTransferResponse?,
    onExtract: suspend (uri: String) -> ExtractIMEIResponse.ExtractedIMEIData?,
    goBack: () -> Unit,
    stores: List<AgentModel.StoreModel>,
    assignedStores: List<AgentModel.AssignedStore>,
    warehouses: List<AgentModel.WarehouseModel>,
    showErrorDialog: (String) -> Unit,
    showSuccessDialog: (String) -> Unit,
    helper: SharedPrefHelper?
) {
    // A null helper or missing agent data makes both flags false, which leaves the collect-only
    // layout. If both flags are true, the warehouse branch wins because it is tested first here
    // and in the pager.
    val isWarehouseManager = helper?.getAgentData()?.isWarehouseManager ?: false
    val isStoreManager = helper?.getAgentData()?.isStoreManger ?: false

    // The available tabs depend on the agent's role
    val tabTitles = when {
        // The order of titles here sets the page index each tab maps to; reordering it without
        // changing the pager's `when` below would show the wrong page under a tab.
        isWarehouseManager -> listOf(
            stringResource(R.string.stock),
            stringResource(R.string.transfer),
            stringResource(R.string.cancel_transfer),
            stringResource(R.string.collect),
        )

        isStoreManager -> listOf(
            stringResource(R.string.transfer),
            stringResource(R.string.cancel_transfer),
            stringResource(R.string.collect),
        )

        else -> listOf(
            stringResource(R.string.collect),
        )
    }

    // Page count comes from the tab list, so it is 4 for a warehouse manager, 3 for a store
    // manager and 1 otherwise.
    val pagerState = rememberPagerState(pageCount = { tabTitles.size })

    // The selected tab index is the single source of the current page; the pager never changes it,
    // because user swiping is disabled below.
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    Column(modifier = modifier) {
        POSAppBar(
            title = stringResource(R.string.manage_inventory),
            showBack = true,
            backListener = pushBack
        )
        Divider()
        // The tab row is drawn only when there is a choice to make; the collect-only layout shows
        // its single page with no tabs.
        if (tabTitles.size > 1) {
            TabRow(
                selectedTabIndex = selectedTabIndex,
                containerColor = MaterialTheme.colorScheme.secondaryContainer,
                contentColor = Color.Gray,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = with(TabRowDefaults) {
                            // Places the indicator under the tab at the selected index. The index
                            // comes only from tab clicks within this same list, so it stays within
                            // the list's range.
                            Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
                        },
                        color = MaterialTheme.colorScheme.primaryContainer,
                    )
                }
            ) {
                // Each tab's index equals its position in tabTitles, and clicking it writes that
                // index into selectedTabIndex, which drives the effect below.
                tabTitles.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabIndex == index,
                        text = {
                            POSSemiBoldText(
                                text = title,
                                fontSize = 10.ssp,
                                color = if (selectedTabIndex == index) MaterialTheme.colorScheme.primaryContainer else Color.Gray
                            )
                        },
                        onClick = {
                            selectedTabIndex = index
                        },
                    )
                }
            }
        }

        // This scope is tied to the composition rather than to any single effect, so coroutines
        // launched in it outlive an effect restart.
        val scope = rememberCoroutineScope()

        // The effect restarts whenever the selected index changes, including its first run with 0.
        // Because the animation is launched in the outer scope, a quick second tab click does not
        // cancel an animation already in flight; both jobs run.
        LaunchedEffect(selectedTabIndex) {
            scope.launch {
                pagerState.animateScrollToPage(selectedTabIndex)
            }
        }

        // Pages are switched only through the tabs
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = false,
        ) { pageIndex ->
            when {
                // The page at each index must match tabTitles: for a warehouse manager, index 1 is
                // Transfer, while for a store manager the same page sits at index 0.
                isWarehouseManager -> {
                    when (pageIndex) {
                        // The stock page exists only for warehouse managers. It is the only page
                        // that receives the dropdown data, the purchase, model and specification
                        // fetchers, the IMEI extraction callback and the warehouse list.
                        0 -> StocksPageUi(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = POSDimens.spacingMedium),
                            dropDownLists = dropDownLists,
                            addStock = addStock,
                            onExtract = onExtract,
                            fetchPurchases = fetchPurchases,
                            fetchDeviceModels = fetchDeviceModels,
                            fetchDeviceSpecifications = fetchDeviceSpecifications,
                            goBack = goBack,
                            warehouses = warehouses
                        )

                        // Transfer receives the store list and both dialog callbacks, so it can
                        // report success as well as errors.
                        1 -> TransferPage(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = POSDimens.spacingMedium),
                            storesList = stores,
                            transferStock = transferStock,
                            showErrorDialog = showErrorDialog,
                            showSuccessDialog = showSuccessDialog,
                        )

                        // Cancel transfer gets only the error dialog; no success callback is
                        // passed to it.
                        2 -> CancelTransferPage(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = POSDimens.spacingMedium),
                            cancelTransfer = cancelTransfer,
                            showErrorDialog = showErrorDialog,
                        )

                        // Collect is the only page handed the helper and the assigned stores,
                        // alongside the full store list.
                        3 -> CollectPage(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = POSDimens.spacingMedium),
                            storesList = stores,
                            collectStock = collectStock,
                            showErrorDialog = showErrorDialog,
                            storeAssignedList = assignedStores,
                            helper = helper
                        )
                    }
                }

                // The same three pages as the warehouse branch, each shifted down one index
                // because there is no stock page.
                isStoreManager -> {
                    when (pageIndex) {
                        // Index 0 here matches the first store-manager title, "transfer".
                        0 -> TransferPage(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = POSDimens.spacingMedium),
                            storesList = stores,
                            transferStock = transferStock,
                            showErrorDialog = showErrorDialog,
                            showSuccessDialog = showSuccessDialog,
                        )

                        // Index 1 matches "cancel_transfer".
                        1 -> CancelTransferPage(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = POSDimens.spacingMedium),
                            cancelTransfer = cancelTransfer,
                            showErrorDialog = showErrorDialog,
                        )

                        // Index 2 matches "collect", the last store-manager tab.
                        2 -> CollectPage(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = POSDimens.spacingMedium),
                            storesList = stores,
                            collectStock = collectStock,
                            showErrorDialog = showErrorDialog,
                            storeAssignedList = assignedStores,
                            helper = helper
                        )
                    }
                }

                else -> {
                    // pageIndex is ignored here because the pager has exactly one page in this
                    // layout.
                    CollectPage(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = POSDimens.spacingMedium),
                        storesList = stores,
                        collectStock = collectStock,
                        showErrorDialog = showErrorDialog,
                        storeAssignedList = assignedStores,
                        helper = helper
                    )
                }
            }

        }
    }
}

/**
 * Passes a null helper, so both role flags are false and the preview shows only the collect page
 * without a tab row. The callbacks return fixed sample responses instead of making calls.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewInventoryPager() {
    CreditHivePOSV3Theme {
        // One sample store is supplied so the collect page has a store to display. Assigned stores
        // and warehouses are left empty.
        InventoryPager(
            dropDownLists = hashMapOf(),
            requiredKey = null,
            pushBack = {},
            addStock = {
                AddStockResponse(
                    message = "Success",
                    imeis = listOf("ABC123456789"),
                )
            },
            fetchPurchases = {},
            fetchDeviceModels = {},
            fetchDeviceSpecifications = { _, _ -> },
            transferStock = { _, _, _ ->
                StockTransferResponse(
                    message = "Success",
                    imeis = listOf("ABC123456789"),
                )
            },
            cancelTransfer = {
                CancelStockTransferResponse(
                    message = "Success",
                    imeis = listOf("ABC123456789"),
                )
            },
            collectStock = { _, _ ->
                AccecptStockTransferResponse(
                    message = "Success",
                    imeis = listOf("ABC123456789", "DFG456"),
                )
            },
            onExtract = {
                ExtractIMEIResponse.ExtractedIMEIData(
                    imeis = listOf("ABC123456789"),
                    deviceDetails = Pair("BrandX", "ModelY"),
                )
            },
            goBack = {},
            stores = listOf(
                AgentModel.StoreModel(
                    groupStore = AgentModel.GroupStoreModel(
                        id = 1,
                        name = "Sample Store Branch",
                        storeSlug = "sample-store-branch"
                    )
                )
            ),
            assignedStores = listOf(),
            showErrorDialog = {},
            showSuccessDialog = {},
            helper = null,
            warehouses = listOf()
        )
    }
}
