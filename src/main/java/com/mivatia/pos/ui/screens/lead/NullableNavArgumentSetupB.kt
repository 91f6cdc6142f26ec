/*
 * Navigation argument setup that allows null and defaults to null, letting a route leave the
 * argument out.
 */
package com.mivatia.pos.ui.screens.lead

import androidx.navigation.NavArgumentBuilder

internal object NullableNavArgumentSetupB : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.defaultValue = null
        navArgument.nullable = true
    }
}
