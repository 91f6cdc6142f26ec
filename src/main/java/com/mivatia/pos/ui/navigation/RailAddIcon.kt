/*
 * Composable lambda drawing a fixed 18 dp Add icon for the navigation rail, independent of any
 * destination; its accessibility description is read from the R.string.edit resource through
 * StringProvider on each composition.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mivatia.pos.R
import com.mivatia.pos.utils.StringProvider

internal class RailAddIcon(
    private val stringProvider: StringProvider
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = stringProvider.getString(R.string.edit),
            modifier = Modifier.size(18.dp)
        )
    }

}
