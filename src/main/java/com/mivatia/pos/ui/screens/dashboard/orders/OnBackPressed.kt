/*
 * Click handler that forwards to the hosting activity's back handling.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.app.Activity

internal class OnBackPressed(private val context: Activity) : Function0<Unit> {
    override fun invoke() {
        context.onBackPressed()
    }
}
