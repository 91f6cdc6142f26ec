/*
 * Creates a new Compose state holding an empty string on every call, so callers share nothing.
 */
package com.mivatia.pos.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object InputTextState : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
