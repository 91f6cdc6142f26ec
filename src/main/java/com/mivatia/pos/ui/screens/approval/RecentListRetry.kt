/*
 * Logout callback of the approval list: clears the session through goToLoginAgain and restarts
 * login as a new task.
 */
package com.mivatia.pos.ui.screens.approval

import com.mivatia.pos.ui.navigation.goToLoginAgain

/**
 * The list's answer to a session that expired while loading pages: log in again.
 */
internal class RecentListRetry(
    private val activity: OrderApprovalActivity,
) : () -> Unit {
    override fun invoke() {
        goToLoginAgain(activity)
    }
}
