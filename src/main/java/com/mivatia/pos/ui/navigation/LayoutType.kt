package com.mivatia.pos.ui.navigation

/**
 * Enum representing the type of layout element being measured.
 */
internal enum class LayoutType {
    /**
     * Each value tags one kind of measured element.
     */
    HEADER, CONTENT
}
