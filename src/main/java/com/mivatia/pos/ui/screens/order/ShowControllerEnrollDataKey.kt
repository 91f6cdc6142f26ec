package com.mivatia.pos.ui.screens.order

// Maps an item index to the key of the item at that index.
internal fun <T> keyAt(items: List<T>, key: (T) -> Any?): (Int) -> Any? = { index ->
    key(items[index])
}
