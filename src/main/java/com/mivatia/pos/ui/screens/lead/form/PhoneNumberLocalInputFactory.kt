/*
 * Creates a new, empty string state for the local phone number; empty means no number.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PhoneNumberLocalInputFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
