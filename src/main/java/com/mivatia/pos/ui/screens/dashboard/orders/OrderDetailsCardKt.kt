/*
 * Jetpack Compose screens for one order: a summary tab, a logs tab, and a SIM controller card that
 * the logs tab repeats. SummaryTab reads a LocalOrderModel to show the device header, the order
 * tags and date, then the upfront, advance and monthly amounts, and passes the same model on to
 * InstallmentCalculation. Its delete icon reports taps through the onDeleteClick callback, while
 * its paid status label starts PaymentActivity itself. LogsTab shows identifiers from the first
 * phone sale entry and builds one SimCardDetails card for each LocalControllerData it is given.
 * Most model fields are nullable and are read with safe calls, so absent data leaves text empty or
 * null instead of skipping whole sections.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Red
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.screens.order.PaymentActivity
import com.mivatia.pos.ui.theme.Green
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.green
import com.mivatia.pos.ui.theme.white
import coil.compose.AsyncImage
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Renders the order summary as two root layouts, a header Box and an amounts Column. Both go
 * straight into the caller's layout scope with no shared parent, so the caller decides how they
 * stack. Deleting is handed back through onDeleteClick, but payment navigation starts from here
 * using the current context.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SummaryTab(orderModel: LocalOrderModel, onDeleteClick: () -> Unit) {
    // The context is read once during composition so the status label's click handler can build
    // the payment intent and start the activity.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.sdp, vertical = POSDimens.spacingSmall),
    ) {
        // The click modifier comes before the padding, so the padded area also counts as part of
        // the touch target.
        Column(
            modifier = Modifier
                .combinedClickable(
                    onClick = {}
                )
                .padding(POSDimens.spacingMedium)

        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = POSDimens.spacingExtraSmall)
            ) {
                Spacer(Modifier.size(POSDimens.spacingSmall))
                // The name takes weight 0.9 and the delete box takes 0.1 of the space left after
                // the spacer. When the delete box is absent, the name is the only weighted child
                // and fills all of that space.
                POSSemiBoldText(
                    orderModel.device?.let { it.modelName },
                    modifier = Modifier.weight(0.9f)
                )

                //show delete icon
                if (orderModel.upfrontAmountPaid == false) {
                    // The check above compares with false, so a null upfrontAmountPaid hides the
                    // delete icon just as true does. Only an explicitly unpaid order can be
                    // deleted from here.
                    Row(
                        modifier = Modifier.weight(0.1f),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Layout reserves a 42dp square, but graphicsLayer draws the image 1.5
                        // times larger, about 63dp, around the same centre. The icon can therefore
                        // overlap its neighbours visually without pushing them aside.
                        Image(
                            painter = painterResource(R.drawable.baseline_delete_outline_24),
                            contentDescription = "",
                            modifier = Modifier
                                .size(42.dp)
                                .graphicsLayer(scaleX = 1.5f, scaleY = 1.5f)
                                .clickable {
                                    // Only the callback runs here; the actual removal is left to
                                    // whatever the caller supplied.
                                    onDeleteClick()
                                },
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }


            Spacer(Modifier.size(POSDimens.spacingSmall))
            //Device image and details
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Coil loads the device photo asynchronously into a fixed 60 by 80 sdp frame. The
                // 5 sdp end padding is taken from inside that width rather than added to it.
                AsyncImage(
                    model = orderModel.device?.photo,
                    contentDescription = "",
                    modifier = Modifier
                        .width(60.sdp)
                        .height(80.sdp)
                        .padding(end = 5.sdp),
                )

                //Column of tags, summary and date
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        //Show Tags
                        orderModel.device?.let { it.oem }?.oemName?.let {
                            // The OEM tag appears only when device, oem and oemName are all
                            // non-null, and it uses the theme's Green background.
                            POSTagCard(
                                it,
                                modifier = Modifier,
                                fontSize = 10.ssp,
                                color = MaterialTheme.colorScheme.onPrimary,
                                backgroundColor = Green
                            )
                        }
                        // The spacer sits inside the let block, so the gap before the order serial
                        // tag exists only when that tag is shown. Without an OEM tag, the serial
                        // tag starts flush at the left.
                        orderModel.orderSrId?.let {
                            Spacer(Modifier.size(POSDimens.spacingSmall))
                            POSTagCard(
                                it,
                                modifier = Modifier,
                                fontSize = 10.ssp,
                                color = MaterialTheme.colorScheme.onPrimary,
                                backgroundColor = MaterialTheme.colorScheme.error
                            )
                        }
                    }

                    Spacer(Modifier.size(POSDimens.spacingSmall))
                    //Device summary
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        POSTextPopinsRegular(
                            orderModel.device?.deviceSummary,
                            fontSize = 12.ssp,
                        )
                    }
                    //Date
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A colon and a space are appended to the localized label, so the date
                        // follows it on the same line.
                        POSTextPopinsRegular(
                            stringResource(R.string.order_date) + ": ",
                            fontSize = 11.ssp,
                        )
                        POSSemiBoldText(
                            orderModel.orderStartedOn,
                            fontSize = 12.ssp,
                        )
                    }
                }
            }


        }
    }

    // This second root fills the available size with a white background and 20 sdp side padding,
    // which is narrower than the 16 sdp plus inner padding used by the header.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(start = 20.sdp, end = 20.sdp)

    ) {

        //Upfront Payment
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            POSTextPopinsRegular(
                stringResource(R.string.upfront_payment) + "  ",
                fontSize = 11.ssp,
            )
            // The prefix and the amount are joined with string concatenation. For example, a
            // prefix of "$" and an amount of 120 read as "$120".
            POSSemiBoldText(
                orderModel.currencyPrefix + orderModel.totalUpfrontAmount,
                fontSize = 12.ssp,
            )

            // The weighted spacer takes all remaining width, which pushes the status label to the
            // right edge of the row.
            Spacer(Modifier.weight(1f))

            // Only an explicit true shows the paid text, so both false and null show the unpaid
            // text in red.
            POSSemiBoldText(
                if (orderModel.upfrontAmountPaid == true) {
                    stringResource(R.string.paid)
                } else {
                    stringResource(R.string.un_paid)
                },
                modifier = Modifier.clickable {
                    //navigate to payment page
                    if (orderModel.prospectId?.id != null &&
                        orderModel.orderId != null &&
                        orderModel.upfrontAmountPaid != true
                    ) {
                        // This runs only when the prospect id, order id and unpaid state all pass
                        // the check above, which is why the double-bang dereferences cannot meet
                        // null here. The prospect id is converted with toInt before it is passed
                        // with the order id.
                        val intent = PaymentActivity.getLaunchIntent(
                            context = context,
                            orderModel.prospectId!!.id!!.toInt(), orderModel.orderId
                        )
                        context.startActivity(intent)
                    }
                },
                color = Color.Red,
                fontSize = 11.ssp
            )
        }

        Spacer(Modifier.height(10.sdp))
        // The same spacer, divider and spacer group separates each pair of amount rows, giving 10
        // sdp of space on each side of a 1dp grey line.
        Divider(
            color = Color.Gray,
            thickness = 1.dp,
            modifier = Modifier
        )
        Spacer(Modifier.height(10.sdp))
        //Advance Installment
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The trailing spaces differ between labels so that the amount columns line up roughly
            // across rows.
            POSTextPopinsRegular(
                stringResource(R.string.advance_installment) + "      ",
                fontSize = 11.ssp,
            )
            POSSemiBoldText(
                orderModel.currencyPrefix + orderModel.proratedAdvance,
                fontSize = 12.ssp,
            )
        }
        Spacer(Modifier.height(10.sdp))
        Divider(
            color = Color.Gray,
            thickness = 1.dp,
            modifier = Modifier
        )
        Spacer(Modifier.height(10.sdp))
        //Monthly Installment
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            POSTextPopinsRegular(
                stringResource(R.string.monthly_installment) + "   ",
                fontSize = 11.ssp,
            )
            // The installment value is shown as given, with no currency prefix added here.
            POSSemiBoldText(
                orderModel.installment,
                fontSize = 12.ssp,
            )
        }
        Spacer(Modifier.height(20.sdp))
        // The full model goes to InstallmentCalculation below the three amount rows, after a
        // larger 20 sdp gap.
        InstallmentCalculation(orderModel = orderModel)
    }
}

/**
 * Shows order identifiers and the SIM controller list. The model may be null, in which case the
 * identifier rows still render with null values through safe calls. Controllers are shown in the
 * order given, one card each.
 */
@Composable
fun LogsTab(model: LocalOrderModel?, controllers: List<LocalControllerData>) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
    ) {
        Column (
            Modifier.fillMaxSize().padding(16.sdp)
        ){
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, Color.Gray, shape = RoundedCornerShape(8.dp))
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {

                Column(
                    Modifier.fillMaxSize()
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Device ID and IMEI both come from the first phoneSale entry.
                        // getOrNull(0) returns null for an empty list instead of throwing.
                        POSTextPopinsRegular("Device ID ", fontSize = 12.ssp)
                        model?.phoneSale?.getOrNull(0)?.deviceId
                        if (model !=null) {
                            // This value is composed only when the model is non-null, so a null
                            // model leaves the Device ID row with just its label.
                            POSSemiBoldText(model.phoneSale?.getOrNull(0)?.deviceId, fontSize = 12.ssp)
                        }
                    }

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        POSTextPopinsRegular("Order ID: ", fontSize = 12.ssp)
                        // Unlike the Device ID row, Order ID, IMEI and Due Date pass their values
                        // even when the model is null, so POSSemiBoldText receives null.
                        POSSemiBoldText (model?.orderSrId, fontSize = 12.ssp)
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        POSTextPopinsRegular("IMEI: ", fontSize = 12.ssp)
                        model?.phoneSale?.getOrNull(0)?.imei
                      POSSemiBoldText( model?.phoneSale?.getOrNull(0)?.imei, fontSize = 12.ssp)
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        POSTextPopinsRegular("Due Date: ", fontSize = 12.ssp)
                        POSSemiBoldText( model?.nextInstallmentDate, fontSize = 12.ssp)
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // This is a fixed green label and is not derived from any model field.
                        POSSemiBoldText("Prorate Amount Received", color = green, fontSize = 12.ssp)
                    }
                }

            }
            Spacer(Modifier.height(10.sdp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, Color.Gray, shape = RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                    // The second bordered box holds the SIM section header, the action tags, the
                    // controller list and the lock controls, stacked in that order.
                    Column {
                        Row(
                            Modifier
                                .fillMaxSize()
                                .padding(8.sdp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            POSSemiBoldText("Sim Details", fontSize = 12.ssp)

                            // The add icon is pushed to the far end by SpaceBetween and drawn at
                            // 10 sdp with "Add" as its accessibility label.
                            Icon(painterResource(id = R.drawable.add_more_logo),
                                "Add",
                                Modifier.size(10.sdp))
                        }

                        Divider(
                            color = Color.Gray,
                            thickness = 1.dp
                        )
                        // End arrangement keeps Refresh and Apply Changes grouped at the right,
                        // separated by 5 sdp.
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(10.sdp),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            POSTagCard(
                                "Refresh",
                                tagColor = Color.Yellow,
                                textColor = Color.Black)
                            Spacer(modifier = Modifier.width(5.sdp))
                            POSTagCard(
                                "Apply Changes",
                                tagColor = green,
                                textColor = MaterialTheme.colorScheme.tertiary)
                        }

                        Spacer(Modifier.height(10.sdp))
                        Column(
                            Modifier.fillMaxSize()
                        ) {
                            // The lazy list composes only the visible controller cards.
                            LazyColumn(Modifier
                                .fillMaxSize()
                                .size(400.sdp)) {
                                // No key is supplied, so items are tracked by position. An empty
                                // controllers list shows no cards, and the Lock row follows
                                // directly.
                                items(controllers) { controller ->
                                    SimCardDetails(controller)
                                }
                            }
                            // SpaceBetween places Lock at the left edge and Check Status at the
                            // right, with the spacer as a middle child.
                            Row(
                                Modifier.fillMaxSize(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                POSTagCard(
                                    "  Lock  ",
                                    tagColor = Color.Red,
                                    textColor = MaterialTheme.colorScheme.tertiary)

                                Spacer(Modifier.width(5.sdp))

                                POSTagCard("Check Status",
                                    tagColor = green,
                                    textColor = MaterialTheme.colorScheme.tertiary)

                            }
                        }
                    }

            }
        }
    }
}

/**
 * Draws one SIM controller card with a SIM image, the vendor name and serial text, and a red
 * delete icon at the end. A null controller is accepted. String templates turn null values into
 * the text "null", so a null controller reads "null" and "Controller S/N: null".
 */
@SuppressLint("ResourceAsColor")
@Composable
fun SimCardDetails(controller: LocalControllerData?) {

    Box(
        modifier = Modifier
            .fillMaxWidth(0.94f)
            .padding(16.dp)
            .background(white)
            .border(1.sdp, Color.Black, RoundedCornerShape(8.sdp))
    ) {

        Row(
            Modifier.fillMaxSize()
        ) {
            Spacer(Modifier.width(5.sdp))
            // The image's 16dp padding is counted inside its 40 sdp size.
            Image(
                painter = painterResource(id = R.drawable.sim_logo),
                contentDescription = "Boost Icon",
                modifier = Modifier
                    .padding(16.dp)
                    .size(40.sdp)
            )

            Column(
                modifier =
                Modifier.padding(top = 8.sdp, bottom = 8.sdp)
                ,verticalArrangement = Arrangement.Center
            ) {
                POSSemiBoldText("${controller?.localController?.vendorName}")
                POSTextPopinsRegular("Controller S/N: ${controller?.referenceId}")
            }
            // The weighted spacer uses up the free width, so the delete icon always sits at the
            // right edge of the card however long the text is.
            Spacer(Modifier.weight(1f))
            // align centres the icon vertically within the row, independently of the text column's
            // height.
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = "Close",
                modifier = Modifier
                    .clickable {
                    }
                    .align(Alignment.CenterVertically), tint = Red)
        }
    }
}
