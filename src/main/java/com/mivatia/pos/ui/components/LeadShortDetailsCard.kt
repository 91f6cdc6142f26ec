/*
 * Shows a tappable card that summarizes one prospect with an optional photo, the full name with an
 * optional gender suffix, the phone text, and a trailing arrow. When no prospect is given, it
 * draws nothing. Its parameters come in alias pairs, and the body reads only the later name of
 * each pair.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.order.capitalizeFirstChar
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp

@Composable
fun LeadShortDetailsCard(
    leadOrderModel: LocalOrderModel.ProspectId? = null,
    modifier: Modifier = Modifier,
    cardColors: CardColors = CardDefaults.cardColors(),
    // The callers' other names; each defaults to the one before it.
    prospectId: LocalOrderModel.ProspectId? = leadOrderModel, colors: CardColors = cardColors,
    onDetailsClick: () -> Unit = {},
    onClick: () -> Unit = onDetailsClick
) {
    // When a caller passes both leadOrderModel and prospectId, prospectId wins, and the same holds
    // for colors over cardColors and onClick over onDetailsClick.
    val leadOrderModel = prospectId
    // A null prospect emits no composable at all, not an empty card, so callers get no placeholder
    // space.
    if (leadOrderModel != null) {
        Card(onClick = onClick, modifier = modifier, colors = colors) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.sdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without a photo, the text column sits directly after the row padding.
                leadOrderModel.photo?.let {
                    POSProfileImage(it)
                }
                Column(
                    modifier = Modifier.padding(start = POSDimens.spacingExtraSmall),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null gender gives an empty suffix, so the name ends after lastName with no
                    // trailing space or parentheses; otherwise the suffix is a space followed by
                    // the capitalized gender in parentheses.
                    val genderStr =
                        leadOrderModel.gender?.let { " (${it.capitalizeFirstChar()})" } ?: ""

                    POSSemiBoldText(
                        "${leadOrderModel.firstName} ${leadOrderModel.lastName}${genderStr}"
                    )

                    Spacer(modifier = Modifier.height(5.sdp))

                    POSTextPopinsRegular(
                        text = leadOrderModel.fullPhones,
                        color = MaterialTheme.colorScheme.primaryContainer
                    )
                }
                // The weighted spacer takes all remaining row width, which pushes the arrow to the
                // card's end edge.
                Spacer(modifier = Modifier.weight(1f))
                // The arrow has no content description because the whole card, not the icon, is
                // the click target.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                    contentDescription = null,
                    modifier = Modifier.size(12.sdp),
                )
            }
        }
    }
}
