/*
 * Wraps the goToLoginAgain navigation for a stored Context as a no-argument callback.
 */
package com.mivatia.pos.ui.screens.order

import android.content.Context
import com.mivatia.pos.ui.navigation.goToLoginAgain

class PaymentNavigationGoToLoginAgain(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        context.goToLoginAgain()
    }
}
