/*
 * Stores each new search text in the given query state, replacing the old value.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.runtime.MutableState

internal class SearchQueryUpdate(private val searchQuery: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) { searchQuery.value = it }
}
