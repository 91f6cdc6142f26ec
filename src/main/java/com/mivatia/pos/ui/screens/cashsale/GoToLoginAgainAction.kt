/*
 * Wraps goToLoginAgain as a no-argument function object, so callers needing a () -> Unit can
 * trigger it with the captured Context.
 */
package com.mivatia.pos.ui.screens.cashsale

import android.content.Context
import com.mivatia.pos.ui.navigation.goToLoginAgain

internal class GoToLoginAgainAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        goToLoginAgain(context)
    }
}
