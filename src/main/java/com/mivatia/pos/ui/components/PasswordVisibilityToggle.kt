/*
 * Flips the given Boolean state on each call, so two calls restore the original value.
 */
package com.mivatia.pos.ui.components

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggle(
    private val isPasswordShown: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isPasswordShown.value = !isPasswordShown.value
    }
}
