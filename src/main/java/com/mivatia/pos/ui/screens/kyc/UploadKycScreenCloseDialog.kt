/*
 * Dismiss callback that hides a dialog by setting its shared visibility flag to false.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.MutableState

class UploadKycScreenCloseDialog(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
