/*
 * Wraps opening the navigation drawer as a plain no-argument callback.
 */
package com.mivatia.pos.ui.screens.dashboard

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchOpenDrawer(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) : () -> Unit {
    override fun invoke() {
        // open() suspends while the drawer animates, so it runs in a new coroutine launched on
        // scope.
        scope.launch { drawerState.open() }
    }
}
