/*
 * Confirm callback that runs onConfirm first and then hides the dialog by setting showDialog to
 * false.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.MutableState

class UploadKycScreenConfirmDialog(
    private val onConfirm: () -> Unit,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // If onConfirm throws, the next line is skipped and the dialog stays open.
        onConfirm()
        showDialog.value = false
    }
}
