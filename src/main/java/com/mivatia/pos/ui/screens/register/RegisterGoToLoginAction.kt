/*
 * Wraps a context as a no-argument callback that returns the user to the login flow.
 */
package com.mivatia.pos.ui.screens.register

import android.content.Context
import com.mivatia.pos.ui.navigation.goToLoginAgain

class RegisterGoToLoginAction(private val context: Context)
    : () -> Unit {
    override fun invoke() {
        goToLoginAgain(context)
    }
}
