/*
 * Function object that starts OrderApprovalActivity from the held context, using an explicit
 * intent with no extras.
 */
package com.mivatia.pos.ui.screens.dashboard

import android.content.Context
import android.content.Intent

import com.mivatia.pos.ui.screens.approval.OrderApprovalActivity

internal class OrderApprovalAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, OrderApprovalActivity::class.java))
    }
}
