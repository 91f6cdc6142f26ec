/*
 * Same as ItemKeyLookup: gives the key of the item at an index.
 */
package com.mivatia.pos.ui.screens.order

class ItemKeyLookupB(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key(items[i])
}
