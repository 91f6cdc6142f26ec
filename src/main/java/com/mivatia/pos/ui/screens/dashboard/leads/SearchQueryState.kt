/*
 * A factory that gives each call its own new MutableState holding an empty query string.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SearchQueryState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
