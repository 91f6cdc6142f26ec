/*
 * Shows a horizontal row of three single-choice radio options, with the second option chosen at
 * start, and previews the row inside the app theme. The choice lives in one remembered state. Both
 * the selectable modifier on each option's row and its radio button write to that state, so
 * tapping either the label area or the circle picks that option.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme

@Composable
fun RadioButtonSample() {
    val radioOptions = listOf("A", "B", "C")
    val documentList = listOf("doc1", "doc2", "doc3")
    // Starts on "B". Remember keeps the choice across recompositions, and destructuring gives the
    // value and its setter.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(radioOptions[1]) }
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        radioOptions.forEach { text ->
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .selectable(
                        selected = (text == selectedOption), onClick = { onOptionSelected(text) })
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each button compares its text with the stored option, so exactly one button is
                // shown as on.
                RadioButton(selected = (text == selectedOption), onClick = { onOptionSelected(text) })
                POSSemiBoldText(text = text,textAlign = TextAlign.Center)
            }
        }
    }
}

@Preview(showBackground = true, widthDp = 360, heightDp = 720)
@Composable
fun PreviewAddressProofScreen() {
    CreditHivePOSV3Theme {
        RadioButtonSample()
    }
}
