/*
 * A string callback that ignores its argument and does nothing.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

private object PersonalInfoTextIgnore : (String) -> Unit {
    override fun invoke(_it: String): Unit = Unit
}
