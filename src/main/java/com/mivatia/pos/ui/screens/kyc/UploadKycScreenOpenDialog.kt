/*
 * Open callback that shows a dialog by setting the shared showDialog flag to true.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.MutableState

class UploadKycScreenOpenDialog(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = true
    }
}
