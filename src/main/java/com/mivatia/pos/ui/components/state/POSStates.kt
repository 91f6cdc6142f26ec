/*
 * Lets composables keep a snapshot state list across recreation by saving it through
 * rememberSaveable.
 */
package com.mivatia.pos.ui.components.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

@Composable
fun <T> rememberMutableStateListOf(vararg elements: T): SnapshotStateList<T> {
    // The initial elements are used only on first composition; after a restore, the saved list is
    // used instead.
    return rememberSaveable(saver = snapshotStateListSaver()) {
        elements.toList().toMutableStateList()
    }
}

/**
 * Saves a plain copy and rebuilds a fresh state list on restore, so the elements must be storable
 * by the saved-state mechanism.
 */
private fun <T> snapshotStateListSaver() =
    listSaver<SnapshotStateList<T>, T>(
        save = { stateList ->
            stateList.toList()
        },
        restore = { it.toMutableStateList() }
    )
