/*
 * Provides a generic dropdown picker built on Material3's ExposedDropdownMenuBox, plus a default
 * anchor row. PosExposedDropdownMenuBox keeps whether the menu is open and which item is chosen.
 * It draws the anchor through dropDownUi and lists every item in the menu. A click stores the
 * item, closes the menu and then reports it through onSelectionChanged. Callers map items to
 * labels with visibleText, which both default slots use.
 */
package com.mivatia.pos.ui.components.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import ir.kaaveh.sdpcompose.sdp

/**
 * With no selection, the default anchor shows title instead of an item label.
 */
@ExperimentalMaterial3Api
@Composable
fun <T>  PosExposedDropdownMenuBox(
    dropDownItems: List<T>,
    visibleText: (T) -> String,
    title:String,
    modifier: Modifier = Modifier,
    selectedItem:T? = null,
    dropDownUi: @Composable (T?,Modifier) -> Unit = { selected, modifier ->
        DropDownIcon(selected?.let { visibleText(it) } ?: title,modifier)
    },
    dropDownItem: @Composable (T) -> Unit= { item -> POSTextPopinsRegular(
        visibleText(item)
        )
    },
    onSelectionChanged: (T) -> Unit
) {
    // rememberSaveable keeps the open/closed flag across recreation, not just recomposition.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // selectedItem only seeds this state on first composition; later changes to the parameter are
    // not picked up because the remember has no keys.
    var selected by rememberSaveable { mutableStateOf<T?>(selectedItem) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                expanded = !expanded
            }
        ) {

            // The anchor must receive Modifier.menuAnchor() so the menu is positioned against it
            // and taps on it trigger onExpandedChange.
            dropDownUi(selected, Modifier.menuAnchor())

            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = {
                    expanded = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.onPrimary)
            ) {
                // Setting selected before the callback lets the anchor show the new label even if
                // the caller ignores onSelectionChanged.
                dropDownItems.forEach {
                    DropdownMenuItem(
                        text = { dropDownItem(it) },
                        onClick = {
                            selected = it
                            expanded = false
                            onSelectionChanged(it)
                        }
                    )
                }


            }
        }
    }
}

@Composable
fun DropDownIcon(title: String, modifier: Modifier) {

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ){

            POSTextPopinsRegular(text = title, modifier = Modifier.padding(start = 12.sdp))
            Icon(
                painter = painterResource(id = R.drawable.baseline_keyboard_arrow_down_24),
                contentDescription = "",
                modifier = Modifier.padding(start = 8.sdp)
            )

            Spacer(modifier = Modifier.width(8.sdp))

            // Draws a thin divider 2.sdp wide and 4% of the available height, set off by 8.sdp
            // gaps on each side.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight(0.04f)
                    .width(2.sdp)
                    .background(MaterialTheme.colorScheme.tertiary)
            )
            Spacer(modifier = Modifier.width(8.sdp))

        }




}
