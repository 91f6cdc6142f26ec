package com.mivatia.pos.ui.screens.order

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

// Flips the expanded state of the user section.
internal fun toggleUserExpanded(isExpandedUserState: MutableState<Boolean>): () -> Unit = {
    var isExpandedUser by isExpandedUserState
    isExpandedUser = !isExpandedUser
}
