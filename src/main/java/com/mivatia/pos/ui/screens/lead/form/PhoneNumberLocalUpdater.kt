/*
 * Overwrites the local phone number state with each new text value, unfiltered and unvalidated.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.runtime.MutableState

internal class PhoneNumberLocalUpdater(private val phoneNumberLocalInputState: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(it: String) {
        phoneNumberLocalInputState.value = it
    }
}
