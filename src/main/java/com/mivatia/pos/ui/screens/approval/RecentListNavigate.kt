/*
 * Back handler for the approval list, passed where a () -> Unit is expected.
 */
package com.mivatia.pos.ui.screens.approval

import android.app.Activity
import androidx.navigation.NavHostController

/**
 * Back from the list: up within the graph, or, on its first screen, closes the activity.
 */
internal class RecentListNavigate(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // navigateUp returns false at the start destination.
        if (!navController.navigateUp()) {
            (navController.context as? Activity)?.finish()
        }
    }
}
