package com.mivatia.pos.ui.screens.order

// Maps an item index to the content type of the item at that index.
internal fun <T> contentTypeAt(items: List<T>, contentType: (T) -> Any?): (Int) -> Any? = { index ->
    contentType(items[index])
}
