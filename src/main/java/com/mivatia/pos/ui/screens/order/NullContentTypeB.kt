/*
 * Same as NullContentType: returns null for any item.
 */
package com.mivatia.pos.ui.screens.order

object NullContentTypeB : (Any?) -> Nothing? { override fun invoke(p1: Any?): Nothing? = null }
