/*
 * Draws the drawer's create-lead button content: an 18 dp edit icon, then the create-new-lead text
 * centred in the row space that remains.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mivatia.pos.R
import com.mivatia.pos.utils.StringProvider

/**
 * Content of the drawer's create-lead button; the button's RowScope arrives as the invoke
 * parameter.
 */
internal class DrawerCreateLeadContent(
    private val stringProvider: StringProvider
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = stringProvider.getString(R.string.edit),
            modifier = Modifier.size(18.dp)
        )

        // Because invoke is not a RowScope extension, with(rowScope) is needed to reach
        // RowScope.weight; weight 1f stretches the text over all width left after the icon, so
        // TextAlign.Center centres it within that space rather than across the whole row.
        Text(
            text = stringProvider.getString(R.string.create_new_lead),
            modifier = with(rowScope) { Modifier.weight(1f) },
            textAlign = TextAlign.Center
        )
    }

}
