package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.mivatia.pos.R
import com.mivatia.pos.models.sim.AddSIMRequestModel
import com.mivatia.pos.models.sim.SIMDetailsModel
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsBold
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.PosPagerContent
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.ssp

// Lays out the SIM cards list, the refresh and apply-changes actions, and the add-SIM dialog.
@Composable
fun SimDetailsCard(
    simCards: List<SIMDetailsModel>,
    modifier: Modifier = Modifier,
    onAddClicked: (AddSIMRequestModel) -> Unit,
    refresh: () -> Unit,
    onApplyChanges: () -> Unit,
    performAction: (String, SIMDetailsModel) -> Unit,
) {
    // This flag is held with remember, not rememberSaveable. An open dialog survives recomposition
    // but resets to closed on configuration change.
    val showAddSimDialog = remember { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            POSTextPopinsBold(stringResource(R.string.sim_details), modifier = Modifier.wrapContentWidth(), textAlign = TextAlign.Start)
            // Filling the remaining width with End arrangement pushes the refresh icon to the far
            // edge, past the title's wrapped width.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                // clip comes before clickable, so the click ripple stays inside the rounded shape.
                Image(
                    painter = painterResource(R.drawable.baseline_refresh_24),
                    contentDescription = "",
                    modifier = Modifier
                        .clip(RoundedCornerShape(40f))
                        .clickable(onClick = refresh)
                )
            }
        }

        // With no cards, only the message shows. The pager and the apply-changes action are then
        // not composed, so onApplyChanges can only fire when at least one card exists.
        if (simCards.isEmpty())  {
            Spacer(modifier = Modifier.height(POSDimens.spacingLarge))
            POSTextPopinsRegular(
                text = stringResource(R.string.no_sim_card_available),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }else{
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The pager hands each item as nullable; a null card renders nothing in its slot.
                // The index is not used.
                PosPagerContent(items = simCards, modifier = Modifier.fillMaxWidth()) { _, card ->
                    card?.let {
                        SIMCardUi(
                            simCardModel = it,
                            modifier = Modifier.fillMaxWidth(),
                            performAction = performAction
                        )
                    }
                }
                Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    POSSemiBoldText(
                        stringResource(R.string.apply_changes),
                        color = Color.Red,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.clickable(onClick = onApplyChanges),
                        fontSize = 11.ssp,
                        style = TextStyle(textDecoration = TextDecoration.Underline)
                    )
                }
                Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
            }

        }
    }
    // The dialog is composed after the Column rather than inside it, so it does not take part in
    // the list layout. Dismissing clears the flag; onAddClicked is passed through unchanged.
    if (showAddSimDialog.value) {
        AddSIMCardDialog(
            onDismiss = { showAddSimDialog.value = false },
            onAddClicked = onAddClicked
        )
    }
}
