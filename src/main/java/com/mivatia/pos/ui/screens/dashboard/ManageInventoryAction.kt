/*
 * Function object that starts ManageInventoryActivity from the held context, using an explicit
 * intent with no extras.
 */
package com.mivatia.pos.ui.screens.dashboard

import android.content.Context
import android.content.Intent

import com.mivatia.pos.ui.screens.inventory.ManageInventoryActivity

internal class ManageInventoryAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, ManageInventoryActivity::class.java))
    }
}
