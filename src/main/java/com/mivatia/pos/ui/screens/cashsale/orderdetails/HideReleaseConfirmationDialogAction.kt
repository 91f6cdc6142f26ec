/*
 * Closes the release confirmation dialog by setting its shared visibility state to false whenever
 * this is invoked.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

import androidx.compose.runtime.MutableState

internal class HideReleaseConfirmationDialogAction(
    private val showReleaseConfirmationDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showReleaseConfirmationDialog.value = false
    }
}
