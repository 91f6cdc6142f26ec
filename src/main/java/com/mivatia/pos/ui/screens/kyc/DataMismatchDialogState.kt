/*
 * Creates a fresh Compose state for data mismatch messages, initially an empty list.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DataMismatchDialogState : () -> MutableState<List<String>> {
    override fun invoke(): MutableState<List<String>> = mutableStateOf(emptyList())
}
