/*
 * Draws the place-order part of the cash sale enrollment screen as a single lazy-list item.
 * EnrollScreenCashSaleItem holds the device data, the inventory state and the callbacks. Its
 * invoke lays out a column: a back card, the device details, and then either the stock view or the
 * manual enrollment form. EnrollScreenCashSaleContent builds the item and runs invoke inside the
 * caller's LazyItemScope.
 */
package com.mivatia.pos.ui.screens.cashsale.enroll

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.mivatia.pos.R
import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.models.inventory.VerifyImeiModel
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.theme.POSDimens

internal class EnrollScreenCashSaleItem(
    private val modifier : Modifier,
    private val onBackPressed : () -> Unit,
    private val deviceDetails : DeviceDataCashSale,
    private val inventoryEnabled : Boolean,
    private val inventoryModel : VerifyImeiModel?,
    private val onPlaceInventoryClicked: () -> Unit,
    private val onPlaceClicked: (String, String?, String?) -> Unit

) {
    @Composable
    operator fun LazyItemScope.invoke() {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = modifier,
            ) {
                // The title comes from a string resource, and a click on the card only calls
                // onBackPressed.
                BackCardWithTitle(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(POSDimens.spacingMedium)
                    , title = stringResource(R.string.place_order), onClick = onBackPressed
                )
                // The device details are drawn above both branches, so they show whatever the
                // inventory state is.
                DeviceDetails(deviceDetails , modifier = Modifier.fillMaxWidth().padding(horizontal = POSDimens.spacingMedium))
                // Stock view when inventory is on and the IMEI was verified, otherwise manual enrollment
                if (inventoryEnabled && inventoryModel != null) {
                    // inventoryModel is a private val, so the null check above smart-casts it to
                    // non-null here. With inventoryEnabled true and a null model, the else branch
                    // is drawn instead.
                    DeviceStockUi (
                        inventoryModel,
                    modifier =
                        Modifier.fillMaxWidth()
                            .padding(POSDimens.spacingMedium),
                        enrollDevice  = onPlaceInventoryClicked
                    )
                } else {
                    // The lambda forwards imei1, imei2 and id unchanged and in the same order.
                    // Only imei1 is non-null by type.
                    EnrollmentUi(modifier = Modifier.fillMaxWidth().padding(POSDimens.spacingMedium) , onPlaceClicked = {imei1 , imei2 , id   -> onPlaceClicked(imei1 , imei2 , id)})
                }
            }
        }
}

/**
 * Draws the enrollment content as one lazy-list item through [EnrollScreenCashSaleItem]; the
 * caller's item scope is the receiver its invoke needs.
 */
@Composable
internal fun LazyItemScope.EnrollScreenCashSaleContent(
    modifier: Modifier,
    onBackPressed: () -> Unit,
    deviceDetails: DeviceDataCashSale,
    inventoryEnabled: Boolean,
    inventoryModel: VerifyImeiModel?,
    onPlaceInventoryClicked: () -> Unit,
    onPlaceClicked: (String, String?, String?) -> Unit
) {
    // Inside with, plain this refers to the item, which supplies the dispatch receiver for invoke.
    with(
        EnrollScreenCashSaleItem(
            modifier, onBackPressed, deviceDetails, inventoryEnabled, inventoryModel,
            onPlaceInventoryClicked, onPlaceClicked
        )
    ) {
        // The label selects the outer LazyItemScope as the extension receiver, because plain this
        // would be the item.
        this@EnrollScreenCashSaleContent.invoke()
    }
}
