/*
 * Draws the standard menu icon, described for accessibility by the navigation drawer string.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.mivatia.pos.R
import com.mivatia.pos.utils.StringProvider

internal class ModalMenuIconContent(
    private val stringProvider: StringProvider
) {

    @Composable
    operator fun invoke() {
        // The second positional argument is the content description.
        Icon(Icons.Default.Menu, stringProvider.getString(R.string.navigation_drawer))
    }
}
