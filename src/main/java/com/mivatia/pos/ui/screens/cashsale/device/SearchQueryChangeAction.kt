/*
 * Stores each new search text in the shared query state, which notifies its Compose readers.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import androidx.compose.runtime.MutableState

internal class SearchQueryChangeAction(private val searchQuery: MutableState<String>) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        searchQuery.value = it
    }
}
