package com.mivatia.pos.ui.screens.order

import androidx.compose.runtime.MutableState

// Named class implementing () -> Unit for dismissing IMEI dialog
internal class ImeiDialogDismissAction(
    private val showChooseImeiDialog: MutableState<String?>
) : () -> Unit {
    /**
     * Clearing the stored route hides the IMEI dialog and drops the pending navigation.
     */
    override fun invoke() {
        showChooseImeiDialog.value = null
    }
}
