/*
 * Sets a navigation argument to be nullable with a null default, so a route may leave it out.
 */
package com.mivatia.pos.ui.screens.lead

import androidx.navigation.NavArgumentBuilder

internal object NullableNavArgumentSetupA : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.defaultValue = null
        navArgument.nullable = true
    }
}
