/*
 * Wraps login navigation for the stored context as a callback that takes no arguments.
 */
package com.mivatia.pos.ui.screens.order

import android.content.Context
import com.mivatia.pos.ui.navigation.goToLoginAgain

class GoToLoginAction(
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        goToLoginAgain(context)
    }
}
