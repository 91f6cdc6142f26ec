/*
 * Same as ContentTypeLookup: maps an index to that item's content type.
 */
package com.mivatia.pos.ui.screens.order

class ContentTypeLookupB(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
