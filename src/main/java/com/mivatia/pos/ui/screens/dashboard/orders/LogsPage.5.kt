package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.AbsoluteCutCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.mivatia.pos.R
import com.mivatia.pos.models.sim.SIMDetailsModel
import com.mivatia.pos.ui.components.POSAnnotatedTextPopinsRegular
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.dullGreen
import com.mivatia.pos.ui.theme.dullRed
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

// Card that lists the slot, IMSI, ICCID, carrier, MCC and MNC of a SIM, with a menu that acts on it.
@Composable
fun SIMCardUi(
    simCardModel : SIMDetailsModel,
    modifier: Modifier =  Modifier,
    performAction : (String, SIMDetailsModel) -> Unit
){
    Card(
        modifier = modifier.padding(POSDimens.spacingSmall),
        shape = AbsoluteCutCornerShape(
            topLeft = 2.sdp,
            topRight = 2.sdp,
            bottomLeft = 30.sdp,
            bottomRight = 2.sdp
        ),
        backgroundColor =
        if(simCardModel.isDeleted == true){
            // Deleted takes precedence over approval, so a deleted card is grey whatever
            // isApproved holds. A null flag falls through to the next branch.
            Color.LightGray
        }else if(simCardModel.isApproved == true){
            dullGreen
        }else{
            // Covers isApproved being false or null.
            dullRed
        }
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(POSDimens.spacingMedium)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // A null slot is shown as slot 1.
                POSTextPopinsRegular(stringResource(id = R.string.sim_slot, simCardModel.simSlot ?: 1))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {

                    // A deleted card always offers "approve". A card that is not deleted offers
                    // "reject" only when isApproved is true, so a null isApproved counts as not
                    // approved.
                    val action =  if(simCardModel.isDeleted != true){
                        if(simCardModel.isApproved == true){
                            stringResource(id = R.string.reject)
                        }else{
                            stringResource(id = R.string.approve)
                        }
                    }else{
                        stringResource(id = R.string.approve)
                    }
                    // Both labels send the same "approve_reject" key and the same model. The
                    // caller has to read isDeleted and isApproved itself to know which way to
                    // switch. "delete" is the other key the caller must handle.
                    SimMenu(
                        action,
                        { performAction("approve_reject", simCardModel) },
                        { performAction("delete", simCardModel) }
                    )
                }
            }
            // When the value is null, the whole line is left out, including its spacer, so absent
            // fields leave no gap.
            simCardModel.imsi?.let {
                Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                POSAnnotatedTextPopinsRegular(
                    annotation = buildAnnotatedString {
                        append(stringResource(id = R.string.imsi_title))
                        // Three spaces separate each title from its bold value.
                        append("   ")
                        append(buildAnnotatedString {
                            // The style is added before the value is appended, but its range
                            // 0..length is resolved once the inner builder finishes, so the whole
                            // value ends up bold. An empty value gives an empty range and no bold
                            // text. The same pattern repeats for each field below.
                            addStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                ),
                                start = 0,
                                end = it.length
                            )
                            append(it)
                        })
                    },
                    fontSize = 11.ssp
                )
            }
            simCardModel.iccid?.let {
                Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                POSAnnotatedTextPopinsRegular(
                    annotation = buildAnnotatedString {
                        append(stringResource(id = R.string.iccid_title))
                        append("   ")
                        append(buildAnnotatedString {
                            addStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                ),
                                start = 0,
                                end = it.length
                            )
                            append(it)
                        })
                    },
                    fontSize = 11.ssp
                )
            }
            // Shown only when both telco and its name are non-null.
            simCardModel.telco?.telcoName?.let {
                Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                POSAnnotatedTextPopinsRegular(
                    annotation = buildAnnotatedString {
                        append(stringResource(id = R.string.carrier_title))
                        append("   ")
                        append(buildAnnotatedString {
                            addStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                ),
                                start = 0,
                                end = it.length
                            )
                            append(it)
                        })
                    },
                    fontSize = 11.ssp
                )
            }
            Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // This 20.sdp tall spacer keeps the MCC/MNC row at a fixed minimum height, even
                // when both values are null and nothing else is drawn.
                Spacer(modifier = Modifier.height(20.sdp))
                simCardModel.mcc?.let {
                    Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                    POSAnnotatedTextPopinsRegular(
                        annotation = buildAnnotatedString {
                            append(stringResource(id = R.string.mcc_title))
                            append("   ")
                            append(buildAnnotatedString {
                                addStyle(
                                    style = SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                    ),
                                    start = 0,
                                    end = it.length
                                )
                                append(it)
                            })
                        },
                        fontSize = 11.ssp
                    )
                }
                // This gap is always drawn, even when MCC or MNC is missing. A single value
                // therefore still carries the trailing space at the end of the row.
                Spacer(modifier = Modifier.width(POSDimens.spacingMedium))

                simCardModel.mnc?.let {
                    Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                    POSAnnotatedTextPopinsRegular(
                        annotation = buildAnnotatedString {
                            append(stringResource(id = R.string.mnc_title))
                            append("   ")
                            append(buildAnnotatedString {
                                addStyle(
                                    style = SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                    ),
                                    start = 0,
                                    end = it.length
                                )
                                append(it)
                            })
                        },
                        fontSize = 11.ssp
                    )
                }

            }
        }
    }
}
