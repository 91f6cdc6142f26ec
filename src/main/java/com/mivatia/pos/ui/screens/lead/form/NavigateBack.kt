/*
 * Callback with no arguments that has the given activity handle a back press.
 */
package com.mivatia.pos.ui.screens.lead.form

import android.app.Activity

private class NavigateBack(
    private val context: Activity
) : () -> Unit {
    override fun invoke() {
        context.onBackPressed()
    }
}
