/*
 * Renders a toggle made of a Material switch that keeps its own saveable checked state. Optional
 * text labels can sit on either side, and their colours swap to mark the active side. Each toggle
 * updates the local state first, then reports the new value to the callback.
 */
package com.mivatia.pos.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens

import ir.kaaveh.sdpcompose.ssp

@Composable
fun POSSwitch(
    modifier: Modifier = Modifier,
    initiallyChecked: Boolean = false,
    stateOffText: String = "",
    stateOnText: String = "",
    // The callers' other names; each defaults to the one before it.
    checked: Boolean = initiallyChecked, leftLabel: String = stateOffText, rightLabel: String = stateOnText,
    onCheckedChange: (Boolean) -> Unit
) {
    // Shadowing under the older names lets the body use them, whichever spelling the caller
    // passed.
    val initiallyChecked = checked
    val stateOffText = leftLabel
    val stateOnText = rightLabel

    // Seeded once and restored after recreation; later changes to the caller's checked value are
    // not picked up.
    val state = rememberSaveable { mutableStateOf(initiallyChecked) }

    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // A blank label drops its text and spacer, leaving the switch flush on that side.
        if (stateOffText.isNotBlank()){
            POSTextPopinsRegular(stateOffText, fontSize = 8.ssp, color = if (state.value) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.onBackground)
            Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
        }

        Switch(
            checked = state.value,
            onCheckedChange = {
                state.value = it
                onCheckedChange(it)
            }
        )
        if (stateOnText.isNotBlank()){
            Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
            POSTextPopinsRegular(stateOnText, fontSize = 8.ssp, color = if (state.value) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.outline)
        }
    }
}

@Preview
@Composable
private fun PreviewPOSSwitch() {
    CreditHivePOSV3Theme {
        // No labels and an empty callback, so only the bare switch shows.
        POSSwitch {

        }
    }
}
