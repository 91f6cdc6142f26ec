package com.mivatia.pos.ui.screens.order

// Default content type of a list item.
internal val nullContentType: (Any?) -> Any? = { null }
