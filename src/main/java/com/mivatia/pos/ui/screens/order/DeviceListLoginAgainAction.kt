/*
 * Wraps a call to goToLoginAgain with the stored context as a no-argument function.
 */
package com.mivatia.pos.ui.screens.order

import android.content.Context
import com.mivatia.pos.ui.navigation.goToLoginAgain

internal class DeviceListLoginAgainAction(private val context: Context) : () -> Unit {

    override fun invoke() {
        goToLoginAgain(context)
    }
}
