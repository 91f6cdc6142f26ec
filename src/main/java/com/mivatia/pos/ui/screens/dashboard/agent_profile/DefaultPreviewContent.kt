/*
 * Renders the settings page with no agent data, every toggle off and callbacks that do nothing, so
 * it can be shown without live data or user actions.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.StringProvider

@Composable
fun DefaultPreviewContent(context: Context) {
    // Strings use the composition's current context, while the shared-preferences helper uses the
    // passed-in context.
    val strings = StringProvider(LocalContext.current)
    // Arguments are positional, so their order must match SettingsPage's parameter list.
    SettingsPage(
        null,
        strings,
        false,
        false,
        false,
        SharedPrefHelper(context),
        Modifier.fillMaxSize(),
        PreviewIntAction,
        PreviewUnitAction1,
        PreviewUnitAction2,
        PreviewUnitAction3,
        PreviewBooleanAction1,
        PreviewBooleanAction2,
        PreviewBooleanAction3
    )
}
