package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import ir.kaaveh.sdpcompose.sdp

/**
 * Reads and writes go straight through to addSIMCardDialog.value; this property holds no value of
 * its own.
 */
var addSIMCardDialogState: Boolean
    get() = addSIMCardDialog.value
    set(value) {
        addSIMCardDialog.value = value
    }


@Composable
fun SimMenu(
    itemName: String,
    onRemoveClick: () -> Unit,
    onAcceptRejectClick: () -> Unit,
    actionDone: Boolean = false //if add/decline action performed, then hide menu.
) {
    // Remembered across recompositions, starting closed each time SimMenu enters composition.
    var displayMenu by remember { mutableStateOf(false) }
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        IconButton(
            onClick = { displayMenu = !displayMenu },
            modifier = Modifier.height(13.sdp),
        ) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = "",
                modifier = Modifier.padding(0.sdp)
            )


            // Declared inside the IconButton so the menu is anchored to the three-dot icon.
            DropdownMenu(
                expanded = displayMenu,
                onDismissRequest = {
                    displayMenu = !displayMenu
                }
            ) {
                SimMenuItems(onRemoveClick, onAcceptRejectClick, itemName)
            }
            // Runs on every recomposition, so while actionDone stays true the menu closes again
            // even right after a tap opens it.
            if (actionDone) displayMenu = false
        }
    }

}




@PreviewLightDark()
@Composable
private fun PreviewSimMenu() {
    CreditHivePOSV3Theme {
        SimMenu("ITEM1", {}, {})
    }
}

@PreviewLightDark()
@Composable
private fun PreviewAddDialog() {
    CreditHivePOSV3Theme {
        AddSIMCardDialog(
            addDialog = { addSIMCardDialogState },
            onDismiss = { setAddSIMCardDialogState(addSIMCardDialog,addSIMCardDialogState) },
            submitSim = {},
        )
    }
}
