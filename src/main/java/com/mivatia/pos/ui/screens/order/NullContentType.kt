/*
 * Content type function that ignores its argument and always returns null.
 */
package com.mivatia.pos.ui.screens.order

object NullContentType : (Any?) -> Nothing? { override fun invoke(p1: Any?): Nothing? = null }
