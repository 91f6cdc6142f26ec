/*
 * Function object that asks the agent profile view model to log out, handing it a callback that
 * returns to login.
 */
package com.mivatia.pos.ui.screens.dashboard

import android.content.Context

import com.mivatia.pos.ui.screens.dashboard.agent_profile.AgentProfileViewModel

internal class AgentProfileLogoutAction(
    private val viewModel: AgentProfileViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        viewModel.logout(GoToLoginAgainAction(context))
    }
}
