/*
 * Creates a fresh Compose state for extracted data awaiting verification, initially null, so no
 * verification dialog shows.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.mivatia.pos.models.kyc.ExtractedDataResponse

internal object VerificationDialogState : () -> MutableState<ExtractedDataResponse.Data?> {
    override fun invoke(): MutableState<ExtractedDataResponse.Data?> = mutableStateOf(null)
}
