/*
 * Callback given to the agent profile logout that returns to login through the context's
 * goToLoginAgain extension.
 */
package com.mivatia.pos.ui.screens.dashboard

import android.content.Context

import com.mivatia.pos.ui.navigation.goToLoginAgain

internal class GoToLoginAgainAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.goToLoginAgain()
    }
}
