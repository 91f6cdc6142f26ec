/*
 * A suspending callback that opens the drawer in the caller's coroutine and returns once open()
 * completes.
 */
package com.mivatia.pos.ui.screens.dashboard

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class OpenDrawerFromNavigation6(
    private val drawerState: DrawerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.open()
    }
}
