/*
 * Function object that closes the screen, always passing result code 0.
 */
package com.mivatia.pos.ui.screens.order.agreement

internal class CloseScreenWithZero(
    private val closeScreen: (resultCode: Int) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        closeScreen(0)
    }
}
