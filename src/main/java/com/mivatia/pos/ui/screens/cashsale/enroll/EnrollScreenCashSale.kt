/*
 * Renders the cash-sale enrollment screen in Jetpack Compose. It has four parts: a top-level
 * screen that puts its content in a single lazy-list item, a card summarising the chosen device
 * and its cash price, a form that collects IMEI 1, IMEI 2 and a serial number (with QR scanning
 * for both IMEIs), and a confirmation panel for a device taken from stock. Data comes in as
 * DeviceDataCashSale and VerifyImeiModel values and leaves only through callbacks: the form hands
 * its three strings to onPlaceClicked, and the stock panel calls its enroll lambda with no
 * arguments. Typed text and scanned text are written into the same input state, so submit reads
 * whichever was written last.
 */
package com.mivatia.pos.ui.screens.cashsale.enroll

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import com.mivatia.pos.BuildConfig
import com.mivatia.pos.R
import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.models.inventory.VerifyImeiModel
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.green
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Screen entry point that holds no state of its own and forwards every argument to
 * EnrollScreenCashSaleContent. The caller chooses between the manual-entry and inventory paths
 * through inventoryEnabled and inventoryModel.
 */
@Composable
fun EnrollScreenCashSale(
    inventoryEnabled: Boolean,
    deviceDetails:DeviceDataCashSale,
    inventoryModel:VerifyImeiModel?,
    modifier: Modifier = Modifier,
    onPlaceClicked: (String,String?,String?) -> Unit,
    onPlaceInventoryClicked: () -> Unit,
    onBackPressed:()->Unit
) {
    // All content sits in one item, so the list gives scrolling for a tall form but no per-row
    // recycling. The same modifier is applied to both the list and its content.
    LazyColumn(
        modifier = modifier,
    ) {


        item {
            EnrollScreenCashSaleContent(
                modifier = modifier,
                onBackPressed = onBackPressed,
                deviceDetails = deviceDetails,
                inventoryEnabled = inventoryEnabled,
                inventoryModel = inventoryModel,
                onPlaceInventoryClicked=onPlaceInventoryClicked,
                onPlaceClicked = onPlaceClicked
            )
        }


    }
}

/**
 * Read-only card for the selected device, with the photo on the left and name, summary, cash price
 * and maker tag on the right. Every device and currency field is read through safe calls, so a
 * missing device or currency leaves those texts without a value instead of throwing.
 */
@Composable
fun DeviceDetails(
    details:DeviceDataCashSale,
    modifier: Modifier = Modifier
){
    POSCard(modifier,colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiary)) {

        Column(modifier = Modifier
            .padding(POSDimens.spacingSmall)
            .fillMaxWidth()) {

            Spacer(Modifier.size(POSDimens.spacingSmall))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement =  Arrangement.Center,
            ) {

                // The image URL is the build's base domain with the stored path appended as-is.
                // The preview's path begins with a slash
                // ("/media/uploads/tecno/238977-camon_20.jpg"), so no separator is added here. The
                // bundled logo shows while the image loads.
                AsyncImage(
                    model = BuildConfig.BASE_DOMAIN+details.device?.photo,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .weight(0.3f)
                        .aspectRatio(1f)
                        .wrapContentHeight(),
                    placeholder = painterResource(R.drawable.banner_logo),
                )

                // The 0.3 and 0.7 weights split the row's width between the image and the text.
                // For example, 300 dp of row width gives the square image 90 dp and this column
                // 210 dp, before its start padding.
                Column(modifier = Modifier
                    .weight(0.7f)
                    .padding(start = POSDimens.spacingSmall)) {
                    POSSemiBoldText(details.device?.modelName, fontSize = 12.ssp)
                    Spacer(Modifier.height(POSDimens.spacingSmall))
                    POSTextPopinsRegular(details.device?.deviceSummary, fontSize = 10.ssp, maxLines = 3)
                    Spacer(Modifier.width(POSDimens.spacingSmall))
                    Row(verticalAlignment = Alignment.Top) {
                        // The price line shows the label, then the currency prefix, then the raw
                        // price string, e.g. "$" and "2055.00" from the preview data. No number
                        // formatting is applied here.
                        POSTextPopinsRegular(stringResource(R.string.cash_title), style = TextStyle(fontSize = 12.ssp))
                        Spacer(Modifier.width(POSDimens.spacingSmall))
                        POSSemiBoldText(details.currency?.crPrefix, fontSize = 12.ssp)
                        Spacer(Modifier.width(POSDimens.spacingExtraSmall))
                        POSSemiBoldText(details.cashPrice, fontSize = 12.ssp)
                    }
                    Spacer(Modifier.height(POSDimens.spacingMedium))
                    // The elvis supplies an empty string when either the device or its OEM is
                    // absent.
                    POSTagCard(
                        details.device?.oem?.oemName ?: "",
                        backgroundColor = green,
                        fontSize = 8.ssp,
                        textColor = Color.White
                    )
                }
            }
            Spacer(Modifier.size(15.sdp))
        }
    }
}

/**
 * Manual-entry form. The three input states are created here and read only when the button is
 * pressed, so nothing is sent while the user types.
 */
@Composable
internal fun EnrollmentUi(
    modifier: Modifier = Modifier,
    onPlaceClicked: (String,String?,String?) -> Unit
) {

    // Created with isMandatory = false. The one rule enforced for IMEI 1, that it is not empty, is
    // checked in the button handler below.
    val imei1 = rememberPOSEditableUserInputState(
        stringResource(id = com.mivatia.pos.R.string.imei1),
        "IMEI1",
        defaultValue = "",
        isMandatory = false
    )

    val imei2 = rememberPOSEditableUserInputState(
        stringResource(id = com.mivatia.pos.R.string.imei2),
        "IMEI2",
        defaultValue = "",
        isMandatory = false
    )

    val serial = rememberPOSEditableUserInputState(
        stringResource(id = com.mivatia.pos.R.string.serial),
        "SERIAL",
        defaultValue = "",
        isMandatory = false
    )

    // A scan result is accepted only when the activity returned RESULT_OK and its intent carries
    // the ARG_QR_SCAN_RESULT extra. A cancelled scan or a missing extra leaves the field
    // untouched, and a null string extra is skipped by the let.
    val imei1ScannerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult =  {
        if (it.resultCode == Activity.RESULT_OK && it.data != null && it.data?.hasExtra("ARG_QR_SCAN_RESULT") == true) {
            val result = it.data?.getStringExtra("ARG_QR_SCAN_RESULT")
            result?.let {
                imei1.updateText(it)
            }
        }
    })

    // Same result contract as the IMEI 1 launcher, but it writes into the IMEI 2 state. Each field
    // needs its own launcher because the result callback is fixed when the launcher is registered.
    val imei2ScannerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult =  {
        if (it.resultCode == Activity.RESULT_OK && it.data != null && it.data?.hasExtra("ARG_QR_SCAN_RESULT") == true) {
            val result = it.data?.getStringExtra("ARG_QR_SCAN_RESULT")
            result?.let {
                imei2.updateText(it)
            }
        }
    })
    // Captured during composition because the click handlers run outside it and cannot read
    // LocalContext themselves. It is passed to the scan handlers and used to load the error text.
    val context = LocalContext.current
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(10.sdp))
        // Uses a number keyboard and a 15-character limit. It is marked required for display, but
        // emptiness is only checked on submit.
        LeadEditableUserInput(
            state = imei1,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next,
            ),
            isRequired = true,
            maxLength = 15,
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.QrCodeScanner,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        // Passes the launcher registered for IMEI 1, so the scan result comes back
                        // to this field.
                        onImei1ScanClick(imei1ScannerLauncher, context)
                    }
                )
            }
        )
        Spacer(modifier = Modifier.height(10.sdp))
        LeadEditableUserInput(
            state = imei2,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            isRequired = false,
            maxLength = 15,
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.QrCodeScanner,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        // Passes the IMEI 2 launcher, so a scan started here fills only the second
                        // field.
                        onImei2ScanClick(imei2ScannerLauncher, context)
                    }
                )
            },
        )

        Spacer(modifier = Modifier.height(10.sdp))

        // No keyboard type or maxLength is set, so any text of any length is accepted.
        LeadEditableUserInput(
            state = serial,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next,
            ),
            isRequired = false,
        )

        Spacer(modifier = Modifier.height(10.sdp))

        // On submit, an empty IMEI 1 puts an error on that field and nothing is sent. Otherwise
        // the callback receives IMEI 1 as entered and the two optional values, with blank ones
        // turned into null.
        POSButton(modifier = Modifier.fillMaxWidth().padding(vertical = POSDimens.spacingLarge),text = stringResource(R.string.enroll_device), enabled = true, onClick = {
            if (imei1.isEmpty) {
                imei1.showError(context.getString(R.string.please_enter_a_valid_imei))
            } else {
                onPlaceClicked(
                    imei1.text,
                    imei2.text.ifBlank {
                        null
                    },
                    serial.text.ifBlank { null },
                )
            }
        })
    }
}





/**
 * Confirmation panel for a device already chosen from inventory. When inventoryModel is null the
 * let is skipped and nothing is drawn.
 */
@Composable
fun DeviceStockUi(
    inventoryModel:VerifyImeiModel?,
    modifier: Modifier = Modifier,
    enrollDevice:()->Unit
){
    inventoryModel?.let { model->
        Column(modifier = modifier) {
            POSCard(modifier = Modifier) {
                Column(modifier = Modifier.padding(POSDimens.spacingSmall)) {
                    POSSemiBoldText(text = stringResource(R.string.you_have_choosed_following_device))
                    POSTextPopinsRegular(text = model.deviceModel)
                    // Each label reuses the string resource of the matching entry-form field, with
                    // ": " and the model's value appended.
                    POSTextPopinsRegular(text = stringResource(R.string.imei1)+": ${model.imei1}")
                    POSTextPopinsRegular(text = stringResource(R.string.imei2)+": ${model.imei2}")
                }
            }
            // No validation runs here; the button always calls enrollDevice directly with no
            // arguments.
            POSButton(text = stringResource(R.string.enroll_device),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = POSDimens.spacingMedium, vertical = POSDimens.spacingLarge),
                enabled = true,
                onClick = enrollDevice
            )
        }
    }
}


/**
 * Design-time preview only. It builds a full sample record and renders it inside the app theme.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewDeviceStockUi(){
    // The sample values follow the record's nested shape: currency, device, OEM, phone details and
    // package list. deviceTags holds markup in a plain string and is not read by any composable in
    // this file.
    val deviceDataCashSale = DeviceDataCashSale(
        deviceTags = "Tecno <span class='badge bg-secondary'>PHONE</span>",
        cashPrice = "2055.00",
        validTillDate = "2024-12-05",
        superAgent = 922,
        currency = DeviceDataCashSale.Currency(
            currencyName = "US Dollar",
            crPrefix = "$",
            banPrefix = "USD",
            crCode = "USD"
        ),
        device = DeviceDataCashSale.DeviceModelCashSale(
            deviceType = "PHONE",
            deviceSummary = "8GB Ram, 256GB Storage, Expandable upto 2GB, Battery 5000mAh, OS Android 12.",
            id = 392,
            status = true,
            modelName = "Camon 20(256+8)",
            deviceSlug = "tecno-phone-camon-202568",
            oem = DeviceDataCashSale.DeviceModelCashSale.Oem(
                id = 14,
                status = true,
                origin = 1,
                oemName = "Tecno"
            ),
            aboutDevice = "",
            photo = "/media/uploads/tecno/238977-camon_20.jpg",
            phoneInformations = DeviceDataCashSale.DeviceModelCashSale.PhoneInformations(
                android = "Android 12",
                battery = 5000,
                ram = 8,
                storage = 256
            )
        ),
        settlementPrice = "900.00",
        id = 1343,
        cashSalePackageId = listOf(
            DeviceDataCashSale.CashSalePackageId(
                id = 1735,
                name = "3 Months"
            )
        )
    )
    // The theme supplies the colorScheme that the cards read, and the Surface gives the preview a
    // themed background.
    CreditHivePOSV3Theme {
        Surface { PreviewDeviceStockUiContent(deviceDataCashSale) }
    }
}
