/*
 * Writes each recipient edit into the shared state that VerifyOtpNavigator and CashSaleLeadStarter
 * read later.
 */
package com.mivatia.pos.ui.screens.register

import androidx.compose.runtime.MutableState

internal class RecipientSetter(private val recipientState: MutableState<String>) : (String) -> Unit {
    override fun invoke(recipient: String) {
        recipientState.value = recipient
    }
}
