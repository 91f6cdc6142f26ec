/*
 * Same as ActivityBackAction1: a callback that calls the activity's onBackPressed.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity

internal class ActivityBackAction2(private val activity: Activity) : () -> Unit {
    override fun invoke() { activity.onBackPressed() }
}
