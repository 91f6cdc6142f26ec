/*
 * Shows the other stores from an IMEI search as a scrolling list of cards, one card per store.
 * OtherStoresScreen hands each list entry to OtherStoresScreenUi through LazyColumn's items, which
 * composes only the cards on screen. Each card stacks label and value rows. The label comes from a
 * string resource and is followed by three spaces and the value in bold. The device count row is
 * always drawn. The five other rows appear only when their field is neither null nor empty.
 */
package com.mivatia.pos.ui.screens.order.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

import com.mivatia.pos.R
import com.mivatia.pos.models.devices.ImeiSearchModel
import com.mivatia.pos.ui.components.POSAnnotatedTextPopinsRegular
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.theme.POSDimens

import ir.kaaveh.sdpcompose.ssp

@Composable
fun OtherStoresScreen(imeiSearchModel: List<ImeiSearchModel.OtherStore>) {
    LazyColumn {
        // No key is passed, so cards are tracked by list position. Inserting or removing a store
        // shifts which card each index refers to.
        items(imeiSearchModel) { imei ->
            OtherStoresScreenUi(modifier = Modifier, imeiSearchModel = imei)
        }
    }
}

@Composable
fun OtherStoresScreenUi(modifier: Modifier, imeiSearchModel: ImeiSearchModel.OtherStore) {
    POSCard(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(POSDimens.spacingMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every row brings its own spacer, so a skipped optional row leaves no extra gap in
            // the card.
            Spacer(Modifier.size(POSDimens.spacingExtraSmall))
            // This row has no emptiness check, so a count of zero still appears. The value is
            // turned into text with toString before it is shown.
            POSAnnotatedTextPopinsRegular(annotatedVal = buildAnnotatedString {
                append(stringResource(R.string.device_count))
                append("   ")
                // The inner builder records the bold span from 0 to the value's length before any
                // text is added, and the append that follows fills that range. When the inner
                // string is appended to the outer one, the span shifts past the label and spaces.
                // For a count of 12 the span is 0 to 2 in the inner string, so only "12" ends up
                // bold.
                append(buildAnnotatedString {
                    addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold
                        ), 0, imeiSearchModel.deviceCount.toString().length
                    )
                    append(imeiSearchModel.deviceCount.toString())
                })
            }, fontSize = 11.ssp)
            // isNullOrEmpty skips null and "" only. A name made of spaces still gets a row with a
            // bold blank value.
            if (!imeiSearchModel.name.isNullOrEmpty()) {
                Spacer(Modifier.size(POSDimens.spacingExtraSmall))
                POSAnnotatedTextPopinsRegular(annotatedVal = buildAnnotatedString {
                    append(stringResource(R.string.store_name))
                    append("   ")
                    append(buildAnnotatedString {
                        addStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold
                            ), 0, imeiSearchModel.name.toString().length
                        )
                        append(imeiSearchModel.name.toString())
                    })
                }, fontSize = 11.ssp)
            }
            // The manager row follows the same label, three spaces and bold value layout. It is
            // shown only when storeManager has at least one character.
            if (!imeiSearchModel.storeManager.isNullOrEmpty()) {
                Spacer(Modifier.size(POSDimens.spacingExtraSmall))
                POSAnnotatedTextPopinsRegular(annotatedVal = buildAnnotatedString {
                    append(stringResource(R.string.store_manager))
                    append("   ")
                    append(buildAnnotatedString {
                        addStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold
                            ), 0, imeiSearchModel.storeManager.toString().length
                        )
                        append(imeiSearchModel.storeManager.toString())
                    })
                }, fontSize = 11.ssp)
            }
            // The address is shown as one text run. Any wrapping is left to the text component.
            if (!imeiSearchModel.storeAddress.isNullOrEmpty()) {
                Spacer(Modifier.size(POSDimens.spacingExtraSmall))
                POSAnnotatedTextPopinsRegular(annotatedVal = buildAnnotatedString {
                    append(stringResource(R.string.store_address))
                    append("   ")
                    append(buildAnnotatedString {
                        addStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold
                            ), 0, imeiSearchModel.storeAddress.toString().length
                        )
                        append(imeiSearchModel.storeAddress.toString())
                    })
                }, fontSize = 11.ssp)
            }
            // The locality row appears after the address, so the card order stays fixed: count,
            // name, manager, address, locality, phone.
            if (!imeiSearchModel.storeLocality.isNullOrEmpty()) {
                Spacer(Modifier.size(POSDimens.spacingExtraSmall))
                POSAnnotatedTextPopinsRegular(annotatedVal = buildAnnotatedString {
                    append(stringResource(R.string.store_locality))
                    append("   ")
                    append(buildAnnotatedString {
                        addStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold
                            ), 0, imeiSearchModel.storeLocality.toString().length
                        )
                        append(imeiSearchModel.storeLocality.toString())
                    })
                }, fontSize = 11.ssp)
            }
            // The phone number is shown as plain styled text, with no click handling added here.
            if (!imeiSearchModel.phNumber.isNullOrEmpty()) {
                Spacer(Modifier.size(POSDimens.spacingExtraSmall))
                POSAnnotatedTextPopinsRegular(annotatedVal = buildAnnotatedString {
                    append(stringResource(R.string.phone_number))
                    append("   ")
                    append(buildAnnotatedString {
                        addStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold
                            ), 0, imeiSearchModel.phNumber.toString().length
                        )
                        append(imeiSearchModel.phNumber.toString())
                    })
                }, fontSize = 11.ssp)
            }
        }
    }
}
