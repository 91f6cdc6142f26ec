/*
 * Shows a column of IMEI strings, each on a row with the text and a red delete icon, with dividers
 * between rows. StockList walks the list by index and builds one InventoryListItem per entry. It
 * wraps each row's delete callback so the caller's deleteItem gets both the position and the
 * string. The rows keep no state, so removing an entry is up to whoever owns imeiList, and the
 * column redraws from the new list.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens

@Composable
fun StockList(
    imeiList: List<String>,
    deleteItem: (Int, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The index is captured in each row's delete lambda, so a tap reports the row's position
        // when the column was last drawn.
        for (index in imeiList.indices) {
            // The loop stays within indices, so getOrNull always yields an element here.
            imeiList.getOrNull(index)?.let { imei ->
                InventoryListItem(
                    imei = imei,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = POSDimens.spacingExtraSmall,
                            vertical = POSDimens.spacingSmall
                        ),
                    onDeletePressed = {
                        deleteItem(index, imei)
                    }
                )
                // Dividers go only between rows. With three items they follow indices 0 and 1 but
                // not 2, and an empty list draws nothing.
                if (index != imeiList.lastIndex)
                    Divider()
            }
        }
    }
}

/**
 * SpaceBetween pushes the delete icon to the far edge of the row, away from the IMEI text.
 */
@Composable
fun InventoryListItem(
    imei: String,
    modifier: Modifier = Modifier,
    onDeletePressed: (String) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        POSTextPopinsRegular(text = imei)
        Icon(
            modifier = Modifier.clickable {
                onDeletePressed(imei)
            },
            imageVector = Icons.Default.Delete,
            contentDescription = stringResource(R.string.delete),
            tint = Color.Red
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewInventoryListItem() {
    CreditHivePOSV3Theme {
        InventoryListItem(
            imei = "8393948434934",
            onDeletePressed = {
                //Nothing right now
            }
        )
    }
}

/**
 * Renders a one-entry list, so no divider appears.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewStockList() {
    CreditHivePOSV3Theme {
        StockList(
            imeiList = listOf("49403939329229993"),
            deleteItem = { _, _ -> },
            modifier = Modifier.fillMaxWidth()
        )
    }
}
