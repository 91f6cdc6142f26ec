/*
 * Draws one lead as a card with a name column and a check box, plus the spinner row for the next
 * page. Highlighting and checking are separate inputs: isSelected picks the card colour, and
 * showChecked drives the check box. Neither is changed here, because the caller owns both and
 * updates them through onClick and onCheckedChange.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.mivatia.pos.R
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.ui.components.POSPopinsMediumText
import com.mivatia.pos.ui.components.POSTextPopinsBold
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.StringProvider
import ir.kaaveh.sdpcompose.ssp

/**
 * One row of the recent leads list: name and phone number. Tapping the row opens the lead; the
 * check box adds or removes its id from the selection. The opened lead is highlighted.
 */
@Composable
fun LeadListItem(
    lead: LocalLeadModel,
    stringProvider: StringProvider,
    onClick: (LocalLeadModel) -> Unit,
    onCheckedChange: (Int) -> Unit,
    isSelected: Boolean,
    showChecked: Boolean,
    modifier: Modifier = Modifier,
) {
    // The whole card is the click target for opening the lead. Only its container colour shows
    // isSelected.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = POSDimens.spacingMedium, vertical = POSDimens.spacingExtraSmall)
            .clickable { onClick(lead) },
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) MaterialTheme.colorScheme.secondaryContainer
            else MaterialTheme.colorScheme.surface
        )
    ) {
        Row(
            modifier = Modifier.padding(POSDimens.spacingMedium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // When fullName is null, the text from stringProvider stands in for it.
                POSTextPopinsBold(
                    lead.fullName ?: stringProvider.getString(R.string.no_name),
                    textAlign = TextAlign.Start,
                    fontSize = 14.ssp
                )
                // The phone line is omitted when phNumber is null, so the card becomes shorter.
                lead.phNumber?.let { POSPopinsMediumText(it, fontSize = 11.ssp) }
            }
            // The new checked value is dropped and only lead.id is reported. The box keeps showing
            // showChecked until the caller changes it.
            Checkbox(checked = showChecked, onCheckedChange = { onCheckedChange(lead.id) })
        }
    }
}

/**
 * The row shown under the list while the next page loads.
 */
@Composable
fun LoadingItem() {
    // The box fills the width so that the spinner is centred under the list.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(POSDimens.spacingMedium),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
