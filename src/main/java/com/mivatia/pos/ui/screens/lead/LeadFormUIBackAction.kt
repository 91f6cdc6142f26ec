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
