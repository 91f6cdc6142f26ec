/*
 * Adds two entries to the caller's dropdown column, in order: a fixed-label entry that fires
 * onRemoveClick, then one labelled by itemName that fires onAcceptRejectClick.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * As a ColumnScope extension, this can only be called inside a column content block, such as a
 * dropdown menu's.
 */
@Composable
fun ColumnScope.SimMenuDropdownItems(onRemoveClick: () -> Unit, onAcceptRejectClick: () -> Unit, itemName:String){

    DropdownMenuItem(
        onClick = { onRemoveClick() })
    {
        Text("Remove Lock and Remove Sim Details")
    }
    DropdownMenuItem(onClick = { onAcceptRejectClick() }) {
        Text(itemName)
    }

}
