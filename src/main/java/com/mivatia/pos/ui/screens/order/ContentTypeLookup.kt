/*
 * Maps an index to the content type of the item at that index.
 */
package com.mivatia.pos.ui.screens.order

class ContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
