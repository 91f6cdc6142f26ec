/*
 * Builds the order confirmation screen: PlaceOrder draws a header with a back button and passes
 * its inputs to OrderInfo, which shows the device, its pricing and the customer's status and
 * submits the order. PlaceOrder asks the DeviceViewModel for the customer once, and OrderInfo
 * draws whatever customerData the view model holds, recomposing when that state changes. A plan
 * type of "CUSTOM" switches OrderInfo to the custom path, which uses the upfront passed in plus
 * file-level values; any other plan type uses the first entry of the device's package_field. Each
 * submit path gives onOrderSubmitted a PlaceOrderResponse through a callback handed to the view
 * model.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.mivatia.pos.R
import com.mivatia.pos.models.devices.CustomOrderPayload
import com.mivatia.pos.models.devices.CustomerData
import com.mivatia.pos.models.devices.DeviceList
import com.mivatia.pos.models.devices.PlaceOrderPayload
import com.mivatia.pos.models.devices.PlaceOrderResponse
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.Utils
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import java.util.Locale

/**
 * Screen entry point: a fixed-height title bar above a full-size area holding OrderInfo. The
 * Boolean returned by onBackClicked is not read here; only the call matters.
 */
@Composable
fun PlaceOrder(
    activity: Activity,
    deviceInfo: DeviceList,
    prospectId: Int,
    inventoryEnabled: Boolean,
    imeiID: Int?,
    planType: String?,
    customUpfront: Float,
    onBackClicked: () -> Boolean,
    onOrderSubmitted: (PlaceOrderResponse) -> Unit,
    viewModel: DeviceViewModel
) {
    // The key is a constant, so the fetch starts once when this screen enters composition and is
    // not repeated on recomposition; OrderInfo picks up the result by collecting
    // viewModel.customerData.
    LaunchedEffect(true) { viewModel.getCustomerInfo(prospectId) }

    Column(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.sdp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The back button sits at the start of the bar, while the title below is centred in
            // the same Box, so both overlap the full bar width without pushing each other.
            IconButton(content = {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                )
            }, onClick = {
                onBackClicked.invoke()
            })

            POSSemiBoldText(
                text = "Place Order",
                modifier = Modifier.align(Alignment.Center)
            )
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // A null or any other planType compares unequal to "CUSTOM" and so selects the
            // standard package path. toInt() truncates the upfront toward zero, e.g. 1499.75f
            // becomes 1499, and that whole number is both shown and sent in the custom payload.
            OrderInfo(
                viewModel,
                deviceInfo,
                prospectId,
                inventoryEnabled,
                imeiID,
                planType == "CUSTOM",
                customUpfront.toInt(),
                onOrderSubmitted
            )
        }
    }

}

/**
 * Shows the device, its first package's pricing (a custom plan's upfront) and the customer's
 * status, and places the order with that package or the custom plan chosen on the detail screen.
 */
@Composable
fun OrderInfo(
    viewModel: DeviceViewModel,
    item: DeviceList,
    prospectId: Int,
    inventoryEnabled: Boolean,
    imeiID: Int?,
    custom: Boolean,
    customUpfront: Int,
    onOrderSubmitted: (PlaceOrderResponse) -> Unit
) {

    val degree = remember { mutableStateOf(0f) }
    val isExpanded = remember { mutableStateOf(false) }
    // Animates the arrow between 0 and 180 degrees whenever isExpanded flips, so it points up
    // while the details are open.
    val angle: Float by animateFloatAsState(
        targetValue = if (isExpanded.value) 180f else 0f
    )
    // Reading .value during composition subscribes this composable, so the name, income and status
    // icons redraw when the fetch started in PlaceOrder completes.
    val customerData: CustomerData =
        viewModel.customerData.collectAsState().value
    // Shown as the deposit and as the upfront below.
    val upfront = if (custom) customUpfront.toString() else item.package_field[0].upfrontPayment

    fun expandArrowClick() {
    }

    fun toggleExpanded() {
        isExpanded.value = !isExpanded.value
    }

    // Builds and sends the order for whichever path custom selects; it runs only when the Place
    // Order button is tapped.
    fun orderPlaced() {
        if (custom) {
            // The detail screen left the repayment mode, prorated amount and first installment
            // date in its file-level values.
            viewModel.customOrderData(
                CustomOrderPayload(prospectId, item.device.id, item.customPackage[0].id!!, CUSTOM_PACKAGE_PAYMENT_MODE,
                    CHANGED_DATE ?: "", Utils.getCurrentDate(), customUpfront, PRORATED_AMOUNT),
                inventoryEnabled, imeiID
            ) { onOrderSubmitted(viewModel.createOrderResponse.value!!) }
            // Returning here keeps a custom order from also being sent as a standard package
            // order.
            return
        }
        // package_field holds only the package chosen in the list; indexing [0] throws if
        // package_field is empty, as do the other package_field[0] reads below.
        viewModel.placeOrderData(
            placeOrderPayload = PlaceOrderPayload(

                prospectId = prospectId,
                deviceId = item.device.id,
                packageId = item.package_field[0].id
            ),
            inventoryEnabled = inventoryEnabled,
            id = imeiID,
            onSuccess = {
                onOrderSubmitted.invoke(it)
            })
    }

    Column(
        modifier = Modifier
            .padding(16.sdp)
            .fillMaxWidth()
    ) {

        Box(
            modifier = Modifier
                .height(180.sdp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = item.device.photo,
                contentDescription = "Device Photo",
                alignment = Alignment.Center,
                modifier = Modifier.size(120.sdp),
                contentScale = ContentScale.FillHeight,
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {

            // Joins the brand and model with " - ", e.g. a slug and model "X1" give "<Brand> -
            // X1".
            POSSemiBoldText(
                text = item.device.oemSlug.capitalizeFirstChar() + " " + "-" + " " + item.device.modelName,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 12.ssp
            )


        }
        Spacer(modifier = Modifier.height(20.sdp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Row {
                POSTextPopinsRegular(
                    text = "Deposit:",
                    fontSize = 12.ssp
                )
                // With currency "USD" and upfront "500" this reads " USD 500"; the leading space
                // separates it from the "Deposit:" label in the same Row.
                POSSemiBoldText(
                    text = " " + item.currency + " " + upfront,
                    fontSize = 12.ssp
                )
            }
            // A custom plan shows the device-level validity date; a standard order shows the
            // chosen package's own date.
            POSTextPopinsRegular(
                text = "Valid till " + (if (custom) item.validTillDate else item.package_field[0].validTillDate).validUpTo(),
                fontSize = 10.ssp
            )


        }
        Spacer(modifier = Modifier.height(5.sdp))
        // Only standard packages have an installment line; e.g. currency "USD", amount 50, tenure
        // 12 and type "Weekly" give "USD 50 x 12 Months Installment (Weekly)".
        if (!custom) POSTextPopinsRegular(
            text = item.currency + " " + item.package_field[0].installmentAmount + " x " + item.package_field[0].totalTenure + " Months Installment" + " " + "(" + item.package_field[0].packageType + ")",
            color = MaterialTheme.colorScheme.surfaceContainer,
            fontSize = 10.ssp
        )

        Spacer(modifier = Modifier.height(20.sdp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceEvenly

        ) {
            Column {
                POSTextPopinsRegular(
                    text = item.currency + " " + upfront,
                    fontSize = 10.ssp
                )
                POSTextPopinsRegular(
                    text = "Upfront",
                    fontSize = 10.ssp
                )
            }
            // A custom plan shows only the upfront column, so SpaceEvenly centres that single
            // column in the row.
            if (!custom) Column {
                POSTextPopinsRegular(
                    text = item.currency + " " + item.package_field[0].installmentAmount,
                    fontSize = 10.ssp
                )
                POSTextPopinsRegular(
                    text = "Installment",
                    fontSize = 10.ssp
                )
            }

        }

        Spacer(modifier = Modifier.height(25.sdp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The fixed size, clip and background together draw a filled circle behind the
            // customer icon.
            Box(
                modifier = Modifier
                    .size(30.sdp)  // Adjust the size of the circle as needed
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh),
                contentAlignment = Alignment.Center // This centers the icon within the circle
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_customer),
                    contentDescription = "customer",
                    alignment = Alignment.Center
                )
            }
            Spacer(modifier = Modifier.width(5.sdp))

            POSTextPopinsRegular(
                text = customerData.fullName
            )
            // Takes all free width in the Row so the expand arrow is pushed to the far end after
            // the customer's name.
            Spacer(modifier = Modifier.weight(1f))
            // The expansion is toggled by the icon's own clickable modifier, which flips
            // isExpanded and so both shows the details below and starts the arrow rotation.
            IconButton(content = {
                Icon(
                    Icons.Default.KeyboardArrowDown, "Expand Arrow",
                    modifier = Modifier
                        .rotate(angle)
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = {
                            toggleExpanded()
                        }),
                )
            }, onClick = {
                expandArrowClick()
            })
        }
        // The income, phone and verification rows are composed only while expanded; collapsing
        // removes them from the layout.
        if (isExpanded.value) {
            Column {
                // The template "${'|'}" inserts a literal bar, so currency "USD", income 1000, 2
                // installments and saving 200 read "Income USD 1000 | Paying 2 Installments &
                // Saving 200 Monthly".
                POSTextPopinsRegular(
                    text = "Income " + customerData.currency + " " + customerData.monthlyIncome + " ${'|'}" + " Paying " + customerData.monthlyInstallments + " " + "Installments & Saving " + customerData.monthlySaving + " Monthly",
                    fontSize = 12.ssp
                )
                Spacer(modifier = Modifier.height(10.sdp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_phone),
                        contentDescription = "customer",
                        modifier = Modifier.size(13.sdp),
                        alignment = Alignment.Center
                    )

                    Spacer(modifier = Modifier.width(5.sdp))
                    POSTextPopinsRegular(
                        text = customerData.fullPhones,
                        fontSize = 12.ssp
                    )
                }
                Spacer(modifier = Modifier.height(10.sdp))
                // The weights 0.8, 1 and 1 split the width about 29%, 36% and 36%, giving the
                // shorter "Phone OTP" label the narrowest share.
                Row(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Row(
                        modifier = Modifier.weight(0.8f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        POSTextPopinsRegular(
                            text = "Phone OTP",
                            fontSize = 10.ssp
                        )
                        Spacer(modifier = Modifier.width(5.sdp))
                        // Each status shows the approved drawable when its flag is true and the
                        // error drawable otherwise; the same rule holds for KYC and credit
                        // analysis below.
                        Image(
                            painter = painterResource(if (customerData.otpVerified) R.drawable.ic_approved else R.drawable.baseline_error),
                            contentDescription = "customer",
                            modifier = Modifier.size(10.sdp),
                            alignment = Alignment.Center
                        )
                    }
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        POSTextPopinsRegular(
                            text = "Customer KYC",
                            fontSize = 10.ssp
                        )
                        Spacer(modifier = Modifier.width(5.sdp))
                        Image(
                            painter = painterResource(if (customerData.kycCompleted) R.drawable.ic_approved else R.drawable.baseline_error),
                            contentDescription = "customer",
                            modifier = Modifier.size(10.sdp),
                            alignment = Alignment.Center
                        )
                    }
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        POSTextPopinsRegular(
                            text = "Credit Analysis",
                            fontSize = 10.ssp
                        )
                        Spacer(modifier = Modifier.width(5.sdp))
                        Image(
                            painter = painterResource(if (customerData.requriedCerditAnalysis) R.drawable.ic_approved else R.drawable.baseline_error),
                            contentDescription = "customer",
                            modifier = Modifier.size(10.sdp),
                            alignment = Alignment.Center
                        )
                    }
                }

            }

        }

        // Because the outer Box gives this Column a bounded height, the weighted spacer takes the
        // leftover height and pushes the Place Order button to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        // The button passes a reference to the local orderPlaced, so each tap builds the payload
        // from the values of that composition.
        POSButton(
            stringResource(R.string.place_order),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = POSDimens.spacingLarge
                ),
            true,
            onClick = ::orderPlaced
        )

    }

}

/**
 * Takes an amount as a Double and formats it to two decimal places.
 */
fun setDecimalFormat(amount: Double) {

    // Locale.US fixes the decimal separator to a point whatever the device locale, and %.2f rounds
    // to two places, e.g. 12.345 becomes "12.35" and 7.0 becomes "7.00".
    val formatter = String.format(Locale.US, "%.2f", amount)
}
