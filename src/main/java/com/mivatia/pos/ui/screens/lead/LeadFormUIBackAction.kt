package com.mivatia.pos.ui.screens.lead

import androidx.navigation.NavHostController

private class LeadFormUIBackAction(
    private val navHostController: NavHostController
) : Function0<Unit> {
    /**
     * Pops one destination; the Boolean result of popBackStack is ignored.
     */
    override fun invoke() {
        navHostController.popBackStack()
    }
}

/**
 * Preview "close": back to the camera for another photo.
 */
internal fun cancelLeadImage(navHostController: NavHostController) = LeadFormUIBackAction(navHostController)()
