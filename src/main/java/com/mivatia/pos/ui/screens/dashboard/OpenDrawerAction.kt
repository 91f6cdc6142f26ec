/*
 * Wraps opening a navigation drawer as a plain no-argument callback.
 */
package com.mivatia.pos.ui.screens.dashboard

import androidx.compose.material3.DrawerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class OpenDrawerAction(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) : () -> Unit {
    override fun invoke() {
        // open suspends while animating, so it runs in a coroutine launched on the given scope.
        scope.launch { drawerState.open() }
    }
}
