/*
 * A function that ignores its argument and always returns null.
 */
package com.mivatia.pos.ui.screens.cashsale.device

internal object NullItemKey : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
