/*
 * Supplies a new Compose state holder, starting as false, each time it is invoked.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ConfirmLogoutState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
