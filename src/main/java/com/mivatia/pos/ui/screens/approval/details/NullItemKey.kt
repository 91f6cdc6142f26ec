/*
 * Key selector that returns null for every item it is given.
 */
package com.mivatia.pos.ui.screens.approval.details

internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
