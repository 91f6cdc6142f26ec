/*
 * Closes the verification dialog by setting its shared state to null, which is the state's empty
 * value.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.MutableState
import com.mivatia.pos.models.kyc.ExtractedDataResponse

class ClearVerificationDialogCallback(
    private val verificationDialog: MutableState<ExtractedDataResponse.Data?>,
) : () -> Unit {
    override fun invoke() {
        verificationDialog.value = null
    }
}
