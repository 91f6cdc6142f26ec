/*
 * Renders an order approval detail view from a DetailsUiState, showing a back bar, an order
 * summary card, either an approve action or an already-approved notice, and three tabbed pages.
 * The pager state is the only source for the selected tab. Tab clicks animate the pager, and the
 * tab row reads the pager's current page to pick the highlighted tab and place the indicator. The
 * screen does not approve anything itself; it hands the current order to the onApproveClick
 * callback. Each page reads its data from the same uiState, and only the order page also gets the
 * view model.
 */
package com.mivatia.pos.ui.screens.approval.details

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.components.POSTabItem
import com.mivatia.pos.ui.components.POSTabItemNonSelected
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.components.POSTextPopinsBold
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.green
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlinx.coroutines.launch

/**
 * All displayed data comes from uiState, so the screen redraws whenever the caller supplies a new
 * state. The pager position is the only state held locally, and context is used only for back
 * navigation.
 */
@Composable
fun DetailsScreen(
    context: Activity,
    uiState: DetailsUiState,
    sharedPrefHelper: SharedPrefHelper,
    viewModel: ApprovalDetailsViewModel,
    onApproveClick: (request:LocalOrderModel) -> Unit
) {

    // animateScrollToPage is a suspend function and cannot run directly in a click handler, so tab
    // clicks launch it in this scope. The scope is tied to this composition and is cancelled when
    // the screen leaves it.
    val coroutineScope = rememberCoroutineScope()
    // The title order must match the page numbers in the HorizontalPager's when block (0 customer,
    // 1 eKYC, 2 order). Adding or reordering a tab means changing both places.
    val tabs = listOf(
        stringResource(R.string.customer_info),
        stringResource(R.string.ekyc_details),
        stringResource(R.string.order_details)
    )

    // The page count lambda returns tabs.size, which is 3 here, so pager pages and tabs stay in
    // step. The pager starts on the customer tab.
    val pagerState = rememberPagerState(initialPage = 0) {
        tabs.size
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        /**
         * Back Button and Title
         * */
        BackCardWithTitle(
            title = stringResource(R.string.order_approval),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.sdp, top = 8.sdp)
        ) {
            // Back navigation is delegated to the hosting activity.
            context.onBackPressed()
        }
        /**
         * Product Basic Information Here
         * */
        uiState.orderDetails?.let { orderDetails ->
            OrderHeader(
                order = orderDetails,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // The Approve button appears only while the activation is pending (pendingActivation
        // true). A null orderDetails or a null flag falls through to the "already approved" text.
        if (uiState.orderDetails?.pendingActivation == true) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.sdp, end = 12.sdp, bottom = 4.sdp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Approve
                POSTagCard(
                    text = stringResource(R.string.approve),
                    modifier = Modifier
                        .clickable {
                            // orderDetails is read again at click time instead of being captured
                            // earlier. If it is null by then, the click sends nothing.
                            uiState.orderDetails?.let {
                                onApproveClick(
                                    it
                                )
                            }
                        },
                    background = green,
                    fontSize = 12.ssp,
                    fontColor = MaterialTheme.colorScheme.onPrimary,
                    padding = PaddingValues(POSDimens.spacingLarge, POSDimens.spacingExtraSmall)
                )
            }
        } else {
            // Reached for pendingActivation false or null, and while orderDetails is still null.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.sdp, end = 12.sdp, bottom = 4.sdp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Already approved
                POSTextPopinsRegular(
                    value = stringResource(R.string.order_already_approved),

                )
            }
        }

        //Tabs
        /**
         * Product Information Detail In Tabs
         * */
        TabRow(selectedTabIndex = pagerState.currentPage, indicator = {
            if (it.size > pagerState.currentPage) {
              // The indicator lambda receives one position per tab. The size check skips drawing
              // whenever currentPage has no matching position, for example page 2 with only two
              // positions, which avoids an out-of-range index.
              val tabIndicatorOffset = with(TabRowDefaults) {
                    Modifier.tabIndicatorOffset(
                        currentTabPosition = it[pagerState.currentPage]
                    )
                }
                // The indicator has a fixed width of 90.sdp instead of matching the tab's width.
                // The offset modifier places it at the current tab's position.
                TabRowDefaults.PrimaryIndicator(
                    modifier = tabIndicatorOffset,
                    width = 90.sdp,
                    height = 2.sdp,
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(4f)
                )
            }
        }, tabs = {

            (tabs).forEachIndexed { index, title ->
                if (pagerState.currentPage == index) {
                    // Selected and unselected tabs use different components and colours but share
                    // the same click handler. Tapping the active tab just animates to the page
                    // already shown.
                    POSTabItem(
                        text = title,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.primaryContainer,
                        fontSize = 12.ssp,
                        modifier = Modifier
                            .clickable {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                            .padding(8.sdp),
                    )
                } else {
                    POSTabItemNonSelected(
                        text = title,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.ssp,
                        modifier = Modifier
                            .clickable {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                            .padding(8.sdp),
                    )
                }
            }
        })

        // wrapContentHeight lets the pager take its page's content height instead of filling the
        // column. The page index equals the tab index set up by the tabs list.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = 5.sdp),
            pageSpacing = 8.dp,
            pageContent = { page ->
                when (page) {
                    // leadDetails is passed on even when it is still null.
                    0 -> ComponentCustomerInfo(
                        model = uiState.leadDetails,
                        sharedPrefHelper = sharedPrefHelper
                    )

                    // If leadDetails or its kycCompleted flag is null, page 1 renders nothing. Its
                    // tab stays selectable and shows an empty page.
                    1 -> uiState.leadDetails?.kycCompleted?.let {
                        ComponentEKycDetail(
                            kycVerified = it,
                            kycDocs = uiState.eKycDetails  // Pass the KYC detail from uiState
                        )
                    }

                    // This is the only page that receives the view model; the order may still be
                    // null here.
                    2 -> ComponentDeviceDetail(
                        orderModel = uiState.orderDetails,
                        viewModel = viewModel
                    )
                }
            }
        )
    }
}


/**
 * Summary card for one order: the customer's first name sits on the left, optional tags on the
 * right, and the device model name goes underneath. Each optional field is skipped when null, so a
 * sparse order gives a shorter card instead of placeholders.
 */
@Composable
fun OrderHeader(
    order: LocalOrderModel,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .clip(CardDefaults.shape)
            .padding(POSDimens.spacingMedium),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
        ),
    ) {


        Column(
            modifier = Modifier.padding(POSDimens.spacingMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Customer name and order tags
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // firstName is nullable and is passed straight through.
                POSTextPopinsBold(
                    value = order.prospectId?.firstName,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 15.ssp
                )
                // This nested row fills the width left after the name and aligns the tags to the
                // end, pushing them to the trailing edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {

                    // Oem name
                    order.device?.oem?.oemName?.let {
                        POSTagCard(
                            text = it,
                            modifier = Modifier,
                            background = green,
                            fontColor = MaterialTheme.colorScheme.onPrimary,
                            fontSize = 10.ssp
                        )
                    }
                    // The spacer is drawn even when one or both tags are missing, leaving a small
                    // gap.
                    Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                    // OrderSrId
                    order.orderSrId?.let {
                        POSTagCard(
                            text = it,
                            modifier = Modifier,
                            background = MaterialTheme.colorScheme.error,
                            fontColor = MaterialTheme.colorScheme.onPrimary,
                            fontSize = 10.ssp
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))

            // Device Model Name
            order.device?.modelName?.let {
                // The model name line is omitted when device or modelName is null, so the card
                // then ends after the name row.
                POSTextPopinsRegular(
                    value = it
                )
            }
            // This adds bottom space inside the card after the last shown line.
            Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
        }
    }
}
