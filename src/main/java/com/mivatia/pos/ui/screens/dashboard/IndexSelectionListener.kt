/*
 * Index callback that ignores every value it receives, including negatives.
 */
package com.mivatia.pos.ui.screens.dashboard

internal object IndexSelectionListener : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Empty lambda
    }
}
