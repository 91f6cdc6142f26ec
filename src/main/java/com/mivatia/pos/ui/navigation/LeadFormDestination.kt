package com.mivatia.pos.ui.navigation

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A destination of the lead form, with its route, icon and text resources.
 */
data class LeadFormDestination(
    val route: String,
    val selectedIcon: ImageVector,
    @StringRes val iconTextId: Int,
    @StringRes val shortTextId: Int,
)
