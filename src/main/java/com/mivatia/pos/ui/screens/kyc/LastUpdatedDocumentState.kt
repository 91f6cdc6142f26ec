/*
 * Creates a fresh Compose state holding the last updated document string, initially null.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LastUpdatedDocumentState : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf(null)
}
