package com.mivatia.pos.ui.utils

/**
 * Position of the navigation content.
 */
enum class POSNavigationContentPosition {
    /**
     * Adding a value breaks every exhaustive when over this type.
     */
    TOP, CENTER
}
