/*
 * Renders the cash-sale order detail screen as one lazy-list item: a header with a back title and
 * the lead's short details, an optional pair of release actions, and the order summary.
 * OrderDetailContent keeps each callback and state holder as a constructor field, and its invoke
 * draws the layout, reading the State values on each composition so the screen follows the latest
 * order and controller data. User actions are passed outward: navigation goes to the lambdas, the
 * release dialog opens through the shared MutableState flag, and status checks and receipt
 * downloads go to the view model.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.components.LeadShortDetailsCard
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.green
import ir.kaaveh.sdpcompose.sdp

/**
 * Groups the inputs of one order-detail item; the two (Int, String) callbacks are forwarded
 * unchanged to SummaryTab, which decides when they fire.
 */
internal class OrderDetailContent(
    private val onBackPressed: () -> Unit,
    private val orderDetails: State<LocalOrderModel?>,
    private val goToProspectInfo: (Int) -> Unit,
    private val controllers: State<List<LocalControllerData>>,
    private val showReleaseConfirmationDialog: MutableState<Boolean>,
    private val viewModel: OrderDetailsCashSaleViewModel,
    private val onDeleteClick: (Int, String) -> Unit,
    private val goToPaymentScreen: (Int, String) -> Unit,
) {
    /**
     * Reads orderDetails and controllers during composition, so a change in either State
     * recomposes this content.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only the back title and lead card sit on the secondaryContainer background;
                    // the actions and summary below use the parent's background.
                    Column(
                        modifier = Modifier.background(MaterialTheme.colorScheme.secondaryContainer),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        BackCardWithTitle(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 12.sdp, top = 8.sdp),
                            stringResource(R.string.order_details), onBackPressed
                        )
                        // The lead card gets a possibly null prospect; tapping details navigates
                        // only when both the prospect and its id are present, otherwise the tap
                        // does nothing.
                        LeadShortDetailsCard(
                            orderDetails.value?.prospectId,
                            modifier = Modifier.padding(
                                POSDimens.spacingMedium
                            ),
                            colors = CardDefaults.cardColors(contentColor = Color.White),
                            onDetailsClick = {
                                orderDetails.value?.prospectId?.id?.let { goToProspectInfo(it) }
                            }
                        )
                    }
                    Spacer(Modifier.size(POSDimens.spacingMedium))
                    // The release and check-status actions appear only when at least one
                    // controller is listed; with an empty list the spacer is followed directly by
                    // the summary.
                    if (controllers.value.isNotEmpty()) {
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Both cards take weight 1f, so each gets half the row width;
                            // clickable comes after padding, so the outer spacing is not tappable.
                            // Release only raises the shared dialog flag, and whoever shows that
                            // dialog handles the confirmation.
                            POSTagCard(
                                stringResource(R.string.release),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(
                                        start = POSDimens.spacingMedium,
                                        end = POSDimens.spacingExtraSmall
                                    ).clickable(
                                        onClick = { showReleaseConfirmationDialog.value = true },
                                    ),
                                containerColor = MaterialTheme.colorScheme.primaryContainer,
                                textColor = MaterialTheme.colorScheme.onPrimary
                            )
                            // The order id passed to fetchReleaseStatus is null when no order is
                            // loaded or the order has no id.
                            POSTagCard(
                                stringResource(R.string.check_status),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(
                                        start = POSDimens.spacingExtraSmall,
                                        end = POSDimens.spacingMedium
                                    ).clickable(onClick = {
                                        viewModel.fetchReleaseStatus(orderDetails.value?.orderId)
                                    },),
                                containerColor = green,
                                textColor = MaterialTheme.colorScheme.onPrimary
                            )
                        }
                    }

                    // The summary is drawn only once an order is loaded; until then the item ends
                    // after the header and actions.
                    orderDetails.value?.let { orderDetailInfo ->
                        SummaryTab(
                            orderDetailInfo,
                            onDeleteClick,
                            goToPaymentScreen,
                            onClickReceiptDownload = {
                                orderDetails.value?.let { order ->
                                    order.orderId?.let { orderId ->
                                        viewModel.downloadReceipt(orderId)
                                    }
                                }
                            }
                        )
                    }
                }
    }
}

/**
 * Draws the order details as one lazy-list item through [OrderDetailContent].
 */
@Composable
internal fun LazyItemScope.OrderDetailCashSaleContent(
    onBackPressed: () -> Unit,
    orderDetails: State<LocalOrderModel?>,
    goToProspectInfo: (Int) -> Unit,
    controllers: State<List<LocalControllerData>>,
    showReleaseConfirmationDialog: MutableState<Boolean>,
    viewModel: OrderDetailsCashSaleViewModel,
    onDeleteClick: (Int, String) -> Unit,
    goToPaymentScreen: (Int, String) -> Unit,
) {
    // A new OrderDetailContent is built on every composition of this function and invoked at once
    // with the current item scope.
    OrderDetailContent(
        onBackPressed, orderDetails, goToProspectInfo, controllers, showReleaseConfirmationDialog,
        viewModel, onDeleteClick, goToPaymentScreen
    )(this)
}
