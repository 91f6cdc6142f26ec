/*
 * Turns a per-item content-type function into a lookup by index for lazy lists.
 */
package com.mivatia.pos.ui.screens.cashsale.device

internal class ItemContentTypeAccessor(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
