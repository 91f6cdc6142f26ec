/*
 * Maps a list position to the content type for the item at that index.
 */
package com.mivatia.pos.ui.screens.approval.details

internal class ItemTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
