/*
 * Goes back one screen, and finishes the hosting activity when popBackStack reports nothing was
 * popped.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
import androidx.navigation.NavHostController

// Named class implementing () -> Unit for navHostController.popBackStack
internal class PopBackOrFinishAction(
    private val navHostController: NavHostController,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        if (!navHostController.popBackStack()) {
           activity.finish()
        }
    }
}
