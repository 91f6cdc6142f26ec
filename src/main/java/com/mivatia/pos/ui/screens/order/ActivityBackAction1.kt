/*
 * Wraps an Activity as a callback that calls onBackPressed when invoked.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity

internal class ActivityBackAction1(private val activity: Activity) : () -> Unit {
    override fun invoke() { activity.onBackPressed() }
}
