package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.components.POSAnnotatedTextPopinsRegular
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.ssp

/**
 * Shows the order id, the first sale's device tag and up to two IMEIs, skipping each value that is
 * null.
 */
@Composable
fun DeviceInfoCard(
    order: LocalOrderModel,
    modifier: Modifier = Modifier
) {
    POSCard(
        modifier = modifier,
        content = {
            Column (
                modifier = Modifier.padding(POSDimens.spacingSmall),
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                    // With no order id the label is omitted too, while the device tag can still
                    // appear on this row.
                    order.orderSrId?.let {
                        POSAnnotatedTextPopinsRegular(
                            value = buildAnnotatedString {
                                append(stringResource(R.string.order_id))
                                append("   ")
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)){
                                    append(it)
                                }
                            },
                            fontSize = 11.ssp,
                        )
                    }
                    // The device tag is pushed to the end of the same row as the order id
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        // Only the first phone sale is shown; getOrNull(0) yields null for an
                        // empty list, so the tag is skipped instead of throwing.
                        order.phoneSale?.getOrNull(0)?.deviceId?.let {
                            POSTagCard(
                                text = it,
                                modifier = Modifier,
                                bgColor = MaterialTheme.colorScheme.error,
                                textColor = MaterialTheme.colorScheme.onPrimary,
                                textSize = 10.ssp
                            )
                        }
                    }
                }
                // A null phoneSale, an empty list or a null imei all leave this line out.
                order.phoneSale?.getOrNull(0)?.imei?.let {
                    POSAnnotatedTextPopinsRegular(
                        value = buildAnnotatedString {
                            // The format argument 1 numbers this IMEI line; the second IMEI line
                            // passes 2 to the same string.
                            append(stringResource(R.string.imei_title,1))
                            append("   ")
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)){
                                append(it)
                            }
                        },
                        fontSize = 11.ssp,
                    )
                }
                order.phoneSale?.getOrNull(0)?.imei2?.let {
                    // The spacer sits inside the imei2 branch so no gap is left when there is no
                    // second IMEI.
                    Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                    POSAnnotatedTextPopinsRegular(
                        value = buildAnnotatedString {
                            append(stringResource(R.string.imei_title,2))
                            append("   ")
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)){
                                append(it)
                            }
                        },
                        fontSize = 11.ssp,
                    )
                }
            }
        }
    )

}
