/*
 * A function object that, when invoked, calls goToLoginAgain with the stored context.
 */
package com.mivatia.pos.ui.screens.lead

import android.content.Context
import com.mivatia.pos.ui.navigation.goToLoginAgain

internal class LeadFormGoToLogin(private val context: Context) : () -> Unit {

    override fun invoke() {
        goToLoginAgain(context)
    }
}
