/*
 * Shows a device's specs and plan, and for a custom plan lets the user pick the upfront amount,
 * repayment frequency and installment start date before submitting them. DeviceDetail draws a
 * toolbar and hands everything to DetailInfo. DetailInfo parses the plan JSON, and for the
 * "CUSTOM" plan type it works out a starting upfront, a total price and the tenures offered by the
 * device's payment modes, then passes them to CustomPackageUI. The chosen values are not returned
 * up the tree. CustomPackageUI writes them into the four top-level variables below, both during
 * composition and from its slider and button handlers, and the Proceed button in DetailInfo reads
 * them when tapped. These variables live for the whole process and nothing in this file resets
 * them, so a fixed-package order submits whatever a custom screen last left, or -1 and an empty
 * date.
 */
package com.mivatia.pos.ui.screens.order

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.mivatia.pos.R
import com.mivatia.pos.models.devices.CustomPackage
import com.mivatia.pos.models.devices.DeviceList
import com.mivatia.pos.models.devices.Package
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.datePicker.POSDatePickerWithMinDate
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.Utils
import com.google.gson.Gson
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Upfront to submit, already rounded with the plan's rounding rule; -1 until CustomPackageUI has
 * composed. Only this file can write it, and only the Proceed button reads it.
 */
private var CUSTOM_PACKAGE_UPFRONT = -1
/**
 * Payment mode id sent on Proceed. DetailInfo sets it to the first available tenure's id each time
 * the custom branch composes, and it stays -1 until then. It is public, so code outside this file
 * can change it too.
 */
var CUSTOM_PACKAGE_PAYMENT_MODE = -1
/**
 * Prorated amount sent on Proceed, rounded with the plan's rule. CustomPackageUI rewrites it on
 * every composition, so it always follows the latest picked date and tenure.
 */
internal var PRORATED_AMOUNT = -1
/**
 * Picked installment start date in the form returned by Utils.convertMillisToServerFormat. It
 * stays null until the user picks a date, and Proceed then sends an empty string.
 */
internal var CHANGED_DATE: String? = null

/**
 * Screen entry point. onSubmitOrder receives, in order, the upfront, the payment mode id, the
 * prorated amount and the start date string.
 */
@Composable
fun DeviceDetail(
    navController: NavController,
    deviceInfo: DeviceList,
    planType: String,
    planDetailsJson: String,
    onSubmitOrder: (Int, Int, Int, String) -> Unit,
    sharedPrefHelper: SharedPrefHelper
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Toolbar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.sdp),
            contentAlignment = Alignment.CenterStart
        ) {
            // navigateUp pops this destination off the back stack, so the back arrow returns to
            // whatever screen opened the details.
            IconButton(onClick = { navController.navigateUp() }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back"
                )
            }
            POSSemiBoldText(
                text = "Device Details",
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // Content
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            DetailInfo(
                navController, deviceInfo, planType, planDetailsJson,
                onSubmitOrder, sharedPrefHelper = sharedPrefHelper
            )
        }
    }
}

/**
 * Lays out the photo, the spec table and the plan section in one vertically scrolling column, with
 * Proceed at the end. The plan section depends only on planType: exactly "CUSTOM" gets the
 * editable plan, and any other value is shown as a fixed package.
 */
@Composable
fun DetailInfo(navController: NavController, item: DeviceList, planType: String, planDetailsJson: String,
               onSubmitOrder: (Int, Int, Int, String) -> Unit, sharedPrefHelper: SharedPrefHelper) {

    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .padding(16.sdp)
            .fillMaxWidth()
            .verticalScroll(scrollState)
    ) {
        Box(
            modifier = Modifier
                .height(160.sdp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Coil loads the photo asynchronously, so the 160-unit box keeps the layout steady
            // while the image arrives.
            AsyncImage(
                model = item.device.photo,
                modifier = Modifier.size(100.sdp),
                contentScale = ContentScale.FillHeight,
                contentDescription = "Device Photo",
                alignment = Alignment.Center
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            POSSemiBoldText(item.device.oemSlug.capitalizeFirstChar())
            POSSemiBoldText(item.device.modelName)
        }
        Spacer(modifier = Modifier.height(20.sdp))

        Row(verticalAlignment = Alignment.Top) {
            Column(modifier = Modifier.weight(1F)) {
                POSTextPopinsRegular(
                    "Battery",
                    color = MaterialTheme.colorScheme.surfaceContainer
                )
                POSTextPopinsRegular("${item.device.phoneDeviceModel.battery} mAH")
                POSTextPopinsRegular(
                    "Rear Camera",
                    color = MaterialTheme.colorScheme.surfaceContainer
                )
                POSTextPopinsRegular("${item.device.phoneDeviceModel.rearCamera} MP")
                POSTextPopinsRegular(
                    "Front Camera",
                    color = MaterialTheme.colorScheme.surfaceContainer
                )
                POSTextPopinsRegular("${item.device.phoneDeviceModel.frontCamera} MP")
                POSTextPopinsRegular(
                    "Version",
                    color = MaterialTheme.colorScheme.surfaceContainer
                )
                POSTextPopinsRegular(item.device.phoneDeviceModel.android)
            }

            Column(modifier = Modifier.weight(1F)) {
                POSTextPopinsRegular(
                    "4G Available",
                    color = MaterialTheme.colorScheme.surfaceContainer
                )
                // Comparing with true makes a null flag show "No", the same as false.
                POSTextPopinsRegular(if (item.device.phoneDeviceModel.enabled4g == true) "Yes" else "No")
                POSTextPopinsRegular(
                    "5G Available",
                    color = MaterialTheme.colorScheme.surfaceContainer
                )
                POSTextPopinsRegular(if (item.device.phoneDeviceModel.enabled5g == true) "Yes" else "No")
                POSTextPopinsRegular(
                    "Storage",
                    color = MaterialTheme.colorScheme.surfaceContainer
                )
                POSTextPopinsRegular(" ${item.device.phoneDeviceModel.ram}GB RAM + ${item.device.phoneDeviceModel.storage}GB")
                POSTextPopinsRegular("Expandable", color = MaterialTheme.colorScheme.surfaceContainer)
            }
        }

        Spacer(modifier = Modifier.size(POSDimens.spacingMedium))

        // The match is case-sensitive, so "custom" takes the fixed-package branch.
        if (planType == "CUSTOM") {
            // The JSON is parsed again on every recomposition, and malformed JSON throws here.
            val customPlanInfo = Gson().fromJson(planDetailsJson, CustomPackage::class.java)

            // service bundle data to get enable or disable
            val agentData = sharedPrefHelper.getAgentData()
            val isServiceBundleEnable = agentData?.enableServiceBundle

            val roundingPlan = customPlanInfo.roundingPlan
            // A missing or non-numeric minimumUpfront counts as 0 and falls into the percentage
            // case below.
            var initialUpfront = customPlanInfo.minimumUpfront?.toFloatOrNull() ?: 0f
            // Example: a maximum retail price of 10000 with a 20% minimum and a bundle deposit of
            // 500 gives 10000 * 20 / 100 + 500 = 2500. A missing percentage falls back to 1%, and
            // a non-numeric price gives an upfront of 0.
            if(initialUpfront <= 0) { // upfront amount is 0, it means it is percentage
                val totalDevice = item.maxRetailPrice.toFloatOrNull()
                if (totalDevice != null) {
                    val amount = customPlanInfo.minimumUpfrontPercentage?.toFloatOrNull() ?: 1f
                    initialUpfront = (totalDevice * amount) / 100 + customPlanInfo.bundleDepositePayment
                } else {
                    initialUpfront = 0f
                }
            }

            // The discount comes off first and interest is added on the discounted price. Each
            // amount is rounded with the plan's rule first. Example: 10000 with a 10% discount
            // becomes 9000, and 5% interest then adds 450 for 9450. A price that won't parse is 0,
            // and zero or negative rates are skipped.
            var totalPrice = item.maxRetailPrice.toFloatOrNull() ?: 0f
            customPlanInfo.discount?.toFloatOrNull()?.takeIf { it > 0 }?.let { discount ->
                // Use the extracted discount value
                val discountAmount = (discount * totalPrice) / 100
                totalPrice -= discountAmount.smartDecimal(roundingPlan)
            }
            //Interest
            customPlanInfo.interest?.toFloatOrNull()?.takeIf { it > 0 }?.let { interest ->
                val interestAmount = (interest / 100 * totalPrice).smartDecimal(roundingPlan)

                Log.d("INTERESTAMOUNT", interestAmount.toString())
                totalPrice += interestAmount
            }

            // Tenures keep the order of the device's payment modes, and types match regardless of
            // case. A mode whose tenure is missing or 0, or whose type is not w, m or d, is
            // dropped, so the list can be empty.
            val availableTenure = item.paymentMode.mapNotNull { paymentMode ->
                when (paymentMode.type.lowercase()) {
                    "w" -> customPlanInfo.totalWeekTenure?.takeIf { it != 0 }?.let {
                        Tenure(planeName = stringResource(R.string.weekly), tenure = it, mode = paymentMode.type.lowercase(), id = paymentMode.id)
                    }

                    "m" -> customPlanInfo.totalMonthTenure?.takeIf { it != 0 }?.let {
                        Tenure(planeName = stringResource(R.string.monthly), tenure = it, mode = paymentMode.type.lowercase(), id = paymentMode.id)
                    }

                    "d" -> customPlanInfo.totalDayTenure?.takeIf { it != 0 }?.let {
                        Tenure(planeName = stringResource(R.string.daily), tenure = it, mode = paymentMode.type.lowercase(), id = paymentMode.id)
                    }

                    else -> null
                }
            }

            val currency = item.currency
            // An empty tenure list leaves CUSTOM_PACKAGE_PAYMENT_MODE at its previous value, which
            // may be -1 or a value from an earlier device.
            availableTenure.getOrNull(0)?.let {
                CUSTOM_PACKAGE_PAYMENT_MODE = it.id
            }
            val bundleInstallmentAmount = customPlanInfo.bundleInstallmentAmount
            val bundleDepositePayment = customPlanInfo.bundleDepositePayment
            val totalServiceBundles = customPlanInfo.totalServiceBundles

            Log.d("INITIALUPFROMT", initialUpfront.toString())
            Log.d("CUSTOMPACKAGEUPFRONT", initialUpfront.smartDecimal(roundingPlan).toInt().toString())
            // initialUpfront is passed unrounded. Rounding is applied only where it is displayed
            // and submitted, so the slider's lower bound is the exact computed value.
            CustomPackageUI(
                currency = currency,
                totalPrice = totalPrice,
                availableTenure,
                initialUpfront,
                roundingPlan,
                bundleInstallmentAmount,
                bundleDepositePayment,
                totalServiceBundles,
                helper = sharedPrefHelper,
                planDetailsJson = planDetailsJson
            )
        } else {

            // Gson returns null for an empty JSON string, which is what the fallback on the next
            // line relies on.
            val availablePackage = Gson().fromJson(planDetailsJson, Package::class.java)
            Spacer(modifier = Modifier.height(10.sdp))

            // The fixed-package path shows the package from the plan details, or the device's
            // first package when the details are empty.
            val packageSingleItem = availablePackage ?: item.package_field[0] as Package
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Row(verticalAlignment = Alignment.Top) {
                    POSTextPopinsRegular(
                        "Deposit:",
                        fontSize = 12.ssp,
                    )
                    POSSemiBoldText(
                        " ${item.currency} ${packageSingleItem.upfrontPayment}",
                        fontSize = 12.ssp
                    )
                }
                // validUpTo throws if validTillDate is not in yyyy-MM-dd form.
                POSTextPopinsRegular(
                    "Valid till ${packageSingleItem.validTillDate.validUpTo()}",
                    fontSize = 10.ssp
                )
            }
            Spacer(modifier = Modifier.height(5.sdp))

            // The installment line always says "Months", whatever packageType says.
            POSTextPopinsRegular(
                "${item.currency} ${packageSingleItem.installmentAmount} x ${packageSingleItem.totalTenure} Months Installment (${packageSingleItem.packageType})",
                fontSize = 10.ssp,
                color = MaterialTheme.colorScheme.surfaceContainer
            )
        }

        Spacer(modifier = Modifier.weight(1F))

        // The lambda reads the top-level variables at tap time, so it sends the values from the
        // latest slider move, button tap and date pick.
        POSButton(
            text = stringResource(R.string.proceed),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = POSDimens.spacingLarge),
            enabled = true,
            onClick = {
                onSubmitOrder(
                    CUSTOM_PACKAGE_UPFRONT,
                    CUSTOM_PACKAGE_PAYMENT_MODE,
                    PRORATED_AMOUNT,
                    CHANGED_DATE ?: ""
                )
            }
        )

    }
}

/**
 * Lets the user choose an upfront between the computed minimum and 80% of the total price, a
 * repayment frequency and a start date, and shows the resulting installment and prorated amount.
 * Each change updates Compose state, the next composition recomputes the figures, and those
 * figures are stored in the top-level variables that Proceed submits. Both the installment and the
 * prorated amount are derived from the same total: totalPrice plus the service bundles when the
 * agent allows them.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun CustomPackageUI(
    currency : String,
    totalPrice: Float,
    availableTenures: List<Tenure>,
    initialUpfront : kotlin.Float,
    roundingPlan: String?,
    bundleInstallmentAmount: kotlin.Float?,
    bundleDepositPayment: kotlin.Float?,
    totalServiceBundles: kotlin.Float?,
    helper: SharedPrefHelper?,
    planDetailsJson: String
) {
    // rememberSaveable keeps the chosen upfront across configuration changes. initialUpfront is
    // used only the first time, so a later different initialUpfront does not move the slider.
    var minUpfront by rememberSaveable {
        mutableFloatStateOf(
            initialUpfront
        )
    }
    // The submitted upfront is the rounded whole amount: 2049.6 becomes 2050 under the default
    // rule. It is set from minUpfront, so a restored screen submits the upfront its slider shows.
    CUSTOM_PACKAGE_UPFRONT = minUpfront.smartDecimal(roundingPlan).toInt()
    // Defaults to the first tenure and is not re-keyed, so a different tenure list on
    // recomposition does not reset the choice. An empty list leaves the selected tenure null, and
    // a tenure of 1 is then assumed further down.
    val selectedTenure = remember {
        mutableStateOf(
            availableTenures.getOrNull(
                0
            )
        )
    }

    // Parsed again only to read roundingPlan for the prorated amount. It matches the roundingPlan
    // parameter when DetailInfo passes the same JSON.
    val customPlanInfo = Gson().fromJson(planDetailsJson, CustomPackage::class.java)


    Log.d("MINUPFRONTT", minUpfront.toString())

    var totalPriceWithBundle = totalPrice
    // A missing helper or missing agent data counts as enabled, so the bundle total is added.
    val isServiceBundleEnable = helper?.getAgentData()?.enableServiceBundle ?: true
    if (isServiceBundleEnable) {
        totalPriceWithBundle += totalServiceBundles!!
    }

    Log.d("totalPriceWithBundle", totalPriceWithBundle.toString())

    // toLong truncates toward zero before the BigDecimal is built, and this value feeds only the
    // log line below.
    val amountWithoutUpfront = BigDecimal((totalPriceWithBundle - minUpfront).toLong())

    // Recomputes only when minUpfront or the selected tenure changes. The totals are plain values
    // captured at first composition, so later changes to them are not picked up here. Example: a
    // total of 12000, an upfront of 2000 and a tenure of 10 give 1000 per installment. A zero
    // total falls back to totalPrice, and a missing tenure divides by 1.
    val installment by remember {
        derivedStateOf {
            val totalPriceWithBundle = if (totalPriceWithBundle != 0.0f) {
                totalPriceWithBundle
            } else {
                totalPrice
            }

            val tenure = selectedTenure.value?.tenure ?: 1
            (totalPriceWithBundle - minUpfront) / tenure
        }
    }


    Log.d("MINUSAMOUNT", (totalPriceWithBundle - minUpfront).toString())

    Log.d("MINUSAMOUNTAFERTROUND", amountWithoutUpfront.roundToLong(customPlanInfo.roundingPlan).toString())
    Log.d("MINUSAMOUNT", ((totalPriceWithBundle - minUpfront )/3).toString())
    Log.d("TOTALPRICEWITHBUNDLE", totalPriceWithBundle.toString())
    Log.d("TOATLPROCENEHA", totalPrice.toString())
    Log.d("INSTALLMENTBEFOREADDINGBUNDLE",((totalPrice - minUpfront) / (selectedTenure.value?.tenure ?: 1)).toString())

    // Saved across recreation but overwritten further down on every composition, so it only holds
    // the latest derived figure.
    var proratedAmount by rememberSaveable { mutableFloatStateOf(0f) }

    // Get a reference to Calendar object
    val calendar = Calendar.getInstance()

    // Set the date for 30 days from today
    calendar.add(Calendar.DAY_OF_YEAR, 30)

    // Get the timestamp for 30 days from today
    val currentDatePlus30DaysToTimeMillisInit = calendar.timeInMillis

    // Format the date to a string
    val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    // Uses the device locale, while validUpTo always formats in English.
    val formattedDate = dateFormat.format(calendar.time)
    // Create the state using the formatted date
    val state = rememberPOSEditableUserInputState(
        hintText = stringResource(R.string.installment_start_date),
        searchType = "installment_date",
        input = formattedDate
    )

    // initialSelectedDateMillis applies only when the state is first created.
    val pickerState = rememberDatePickerState(initialSelectedDateMillis = currentDatePlus30DaysToTimeMillisInit)
    var daysDifference by remember { mutableStateOf(0L) }

    val testCalendar = Calendar.getInstance()
    testCalendar.timeInMillis = currentDatePlus30DaysToTimeMillisInit

    // Example: a tenure of 3 allows start dates up to 60 days after the first installment date,
    // which is 90 days from today.
    testCalendar.add(
        Calendar.DAY_OF_YEAR,
        (((selectedTenure.value?.tenure ?: 1) - 1) * 30)
    ) // Latest selectable start date, counted from the first installment date
    val resultTimeInMillis = testCalendar.timeInMillis

    // Runs again only when the picked millis change. daysDifference is updated only for a date
    // strictly between the two bounds, and is reset to 0 otherwise. CHANGED_DATE is
    // set for any picked date.
    LaunchedEffect(pickerState.selectedDateMillis) {
        pickerState.selectedDateMillis?.let {
            Log.d("DetailInfo", "Selected Date: $it")

            // Days between the first installment date and the picked date
            if(it < resultTimeInMillis && it > currentDatePlus30DaysToTimeMillisInit) {
                // Example: picking a date 14 calendar days after the first installment date, at a
                // later time of day, gives 14 through calculateDaysDifference.
                daysDifference = calculateDaysDifference(currentDatePlus30DaysToTimeMillisInit, it)
                CHANGED_DATE = Utils.convertMillisToServerFormat(it)
            } else {
                daysDifference = 0L
            }
            CHANGED_DATE = Utils.convertMillisToServerFormat(it)
            Log.d("DATENEHA", CHANGED_DATE.toString())
            Log.d("NEHA'sDATE DIFF", daysDifference.toString())
        }
    }




    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The upper bound is 80% of totalPrice without the bundles. For example, 9450 gives 7560.
        val range = 80 * totalPrice / 100
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.align(Alignment.CenterStart),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                POSTextPopinsRegular(stringResource(R.string.min_upfront))
                // Shown rounded with the plan's rule, which matches the value that is submitted.
                POSSemiBoldText("$currency ${minUpfront.smartDecimal(roundingPlan)}")
                Log.d("MINUPFRONT", minUpfront.toString())
                Log.d("BUNDLEDEPOSIT", bundleDepositPayment.toString())

            }
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = Color.Gray
            )
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                POSTextPopinsRegular(stringResource(R.string.prorated_amount))
                // Shown with roundToInt, while the submitted value uses the plan's rule, so the
                // two can differ under ROUND_DOWN or ROUND_UP.
                POSSemiBoldText("$currency ${proratedAmount.roundToInt()}")
            }
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = Color.Gray
            )
            Column(
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                POSTextPopinsRegular(stringResource(R.string.installment_device_details))
                // Example: an installment of 1000 over 10 shows as "1000 * 10" after the currency.
                POSSemiBoldText(
                    "$currency ${installment.smartDecimal(roundingPlan)} * ${selectedTenure.value?.tenure ?: 1}",
                )
                Log.d("INSTALLMENTAMTNEHA", bundleInstallmentAmount.toString())
            }
        }


        Row(
            modifier = Modifier.fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Remove,
                tint = Color.White,
                contentDescription = "Add",
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 4.sdp)
                    .clip(RoundedCornerShape(40f))
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable {
                        // The minus button never steps down from the initial upfront. Each tap
                        // moves at most one currency unit and re-rounds the stored upfront.
                        if (minUpfront > initialUpfront) {
                            // maxOf keeps a tap from dropping below the minimum. For example,
                            // 2000.4 goes to 2000, not 1999.4.
                            minUpfront = maxOf(minUpfront - 1f, initialUpfront)
                            CUSTOM_PACKAGE_UPFRONT = minUpfront.smartDecimal(roundingPlan).toInt()
                        }
                    })
            Spacer(modifier = Modifier.width(4.sdp))
            // The slider has no steps, so the upfront can hold a fraction, and only the submitted
            // and displayed values are rounded.
            Slider(
                value = minUpfront,
                onValueChange = {
                    minUpfront = it
                    CUSTOM_PACKAGE_UPFRONT = minUpfront.smartDecimal(roundingPlan).toInt()
                },
                modifier = Modifier.fillMaxWidth(0.91f),
                valueRange = initialUpfront..range
            )

            Spacer(modifier = Modifier.width(4.sdp))
            Icon(
                imageVector = Icons.Default.Add,
                tint = Color.White,
                contentDescription = "Add",
                modifier = Modifier
                    .wrapContentWidth()
                    .clip(RoundedCornerShape(40f))
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable {
                        // The plus button adds one unit only while the upfront is below the
                        // slider's upper bound.
                        if (minUpfront < range) {
                            minUpfront += 1f
                            CUSTOM_PACKAGE_UPFRONT = minUpfront.smartDecimal(roundingPlan).toInt()
                        }
                    })
        }

        Log.d("SLIDERVALUEUPFRONT", CUSTOM_PACKAGE_UPFRONT.toString())

        POSSemiBoldText(stringResource(R.string.repayment))
        FlowRow(modifier = Modifier.fillMaxWidth()) {
            // The index check adds a gap before every button except the first.
            for ((index, day) in availableTenures.withIndex()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (index != 0) {
                        Spacer(modifier = Modifier.width(POSDimens.spacingExtraSmall))
                    }
                    // Selection is matched by plan name, not id, so two tenures with the same name
                    // would both appear selected.
                    RadioButton(
                        selected = day.planeName == selectedTenure.value?.planeName,
                        onClick = SelectTenureAction(day, selectedTenure),
                        modifier = Modifier.padding(all = 0.dp),
                    )
                    POSTextPopinsRegular(day.planeName)
                }
            }
        }
        Spacer(modifier = Modifier.size(POSDimens.spacingMedium))

        POSTextPopinsRegular(
            text = "Start Installment Date",
            modifier = Modifier.padding(vertical = 8.sdp)
        )
        // The two positional millis are the earliest and latest selectable start dates computed
        // above.
        POSDatePickerWithMinDate(
            state = state,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.sdp),
            currentDatePlus30DaysToTimeMillisInit,
            resultTimeInMillis,
            customPickerState = pickerState
        )
        Log.d("NEHATENURE", "${selectedTenure.value?.tenure}  ${selectedTenure.value?.mode}")

        Log.d("FINALINSTALLMENT", installment.toString())
        Log.d("FINALINSTALLMENT", (installment * daysDifference).toString())
        // The prorated charge is days shifted × installment, rounded with the plan's rule, then
        // divided by 28 for monthly or 7 for weekly. Example: a monthly installment of 1000 and 14
        // days give 14000 / 28 = 500. A weekly installment of 300 and 3 days give 900 / 7 ≈
        // 128.57, which is submitted as 129 under the default rule.
        val proratedAmountAfterTenureCheck = daysDifference * installment

        Log.d("NEHASINSTALLMENTT",installment.toString())
        Log.d("NEHASDIFF", proratedAmountAfterTenureCheck.toString())
        val proratedAmountAfterMultiply = proratedAmountAfterTenureCheck.smartDecimal(roundingPlan).toFloat()
        // For daily mode, or no tenure, proratedAmount is 0.
        if(selectedTenure.value?.mode == "m") {
            proratedAmount = proratedAmountAfterMultiply / 28
        } else if(selectedTenure.value?.mode == "w") {
            proratedAmount = proratedAmountAfterMultiply / 7
        } else {
            proratedAmount = 0f
        }
        Log.d("PRORATEDAMOUNTAFTERDIVIDE", proratedAmountAfterMultiply.toString())
        Log.d("PRORATEDAMOUNTB", proratedAmount.toString())
        // Written on every composition, so PRORATED_AMOUNT always tracks the figure on screen.
        PRORATED_AMOUNT = proratedAmount.smartDecimal(customPlanInfo.roundingPlan).toInt()
        Log.d("PRORATEDAMOUNTBEFOREDECIMAL", proratedAmount.toBigDecimal().toString())
        Log.d("PRORATEDAMOUNTAFTERDECIMAL", PRORATED_AMOUNT.toString())


    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewCustomPackage() {
    CreditHivePOSV3Theme {

    }
}

/**
 * Rounds to a whole number under the plan's rule. ROUND_DOWN floors and ROUND_UP ceils, so -1.5
 * goes to -2 and -1, and 2.1 goes to 2 and 3. Any other value, null included, uses
 * kotlin.math.round, which sends halves to the even neighbour: 2048.5 becomes 2048 and 2049.5
 * becomes 2050.
 */
fun Float.smartDecimal(matchingItem: String?): Long {
    val result = when (matchingItem) {
        "ROUND_DOWN" -> floor(this.toDouble())
        "ROUND_UP"   -> ceil(this.toDouble())
        else         -> round(this.toDouble())
    }

    return result.toFloat().toLong()
}

/**
 * Unlike smartDecimal, DOWN and UP here move toward and away from zero: -2.3 becomes -2 and -3.
 * The default is HALF_EVEN, so 2.5 becomes 2 and 3.5 becomes 4.
 */
fun BigDecimal.roundToLong(matchingItem: String?): Long {
    val roundingMode = when (matchingItem) {
        "ROUND_DOWN" -> RoundingMode.DOWN
        "ROUND_UP"   -> RoundingMode.UP
        else         -> RoundingMode.HALF_EVEN
    }
    return this.setScale(0, roundingMode).toLong()
}
/**
 * Turns an ISO yyyy-MM-dd date into an English full month name, the day without a leading zero, a
 * comma and the four-digit year. Any other input throws DateTimeParseException.
 */
fun String.validUpTo(): String {
    val inputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
    val date = LocalDate.parse(this, inputFormat)

    val outputFormat = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.ENGLISH)
    return date.format(outputFormat)
}

/**
 * Counts whole 24-hour periods between the raw timestamps, then adds one unless both fall on the
 * same calendar day in the default time zone. Example: 10:00 to 09:00 two days later is 47 hours,
 * so 1 period plus 1 gives 2, while 11:00 two days later gives 3. The midnight-truncated calendars
 * are used only for the same-day check.
 */
private fun calculateDaysDifference(selectedDateMillis: Long, selectedDate: Long): Long {
    // Create Date objects from the timestamps
    val startDate = Date(selectedDateMillis)
    val endDate = Date(selectedDate)

    // Calendars to manipulate the date
    val startCalendar = Calendar.getInstance()
    startCalendar.timeInMillis = selectedDateMillis
    startCalendar.set(Calendar.HOUR_OF_DAY, 0)
    startCalendar.set(Calendar.MINUTE, 0)
    startCalendar.set(Calendar.SECOND, 0)
    startCalendar.set(Calendar.MILLISECOND, 0)

    val endCalendar = Calendar.getInstance()
    endCalendar.timeInMillis = selectedDate
    endCalendar.set(Calendar.HOUR_OF_DAY, 0)
    endCalendar.set(Calendar.MINUTE, 0)
    endCalendar.set(Calendar.SECOND, 0)
    endCalendar.set(Calendar.MILLISECOND, 0)

    // Calculate difference in milliseconds
    val diffInMillis = endDate.time - startDate.time

    // Convert milliseconds back to days
    val daysDifference = TimeUnit.MILLISECONDS.toDays(diffInMillis)

    // Handle case where the end date is on the same day (without considering time)
    return if (endCalendar == startCalendar) {
        daysDifference
    } else {
        daysDifference + 1
    }
}
