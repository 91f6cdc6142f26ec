/*
 * Fills a row with an add icon and a centred create-new-lead label, both read from the string
 * provider.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mivatia.pos.R
import com.mivatia.pos.utils.StringProvider

internal class ModalCreateLeadFabContent(
    private val stringProvider: StringProvider
) {

    /**
     * Declared on RowScope, so it can only be invoked inside a row, which is what makes the weight
     * modifier below available.
     */
    @Composable
    operator fun RowScope.invoke() {

        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = stringProvider.getString(R.string.create_new_lead),
            modifier = Modifier.size(18.dp),
        )

        // Weight 1f gives the label all the width left after the 18 dp icon, and the text is
        // centred within that space.
        Text(
            text = stringProvider.getString(R.string.create_new_lead),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center
        )
    }
}
