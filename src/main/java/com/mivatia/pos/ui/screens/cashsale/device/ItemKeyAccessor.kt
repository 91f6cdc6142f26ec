/*
 * Turns a per-item key function into a lookup by index for lazy lists.
 */
package com.mivatia.pos.ui.screens.cashsale.device

internal class ItemKeyAccessor(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
