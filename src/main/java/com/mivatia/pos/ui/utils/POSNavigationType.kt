package com.mivatia.pos.ui.utils

/**
 * Type of navigation to be displayed.
 */
enum class POSNavigationType {
    /**
     * Reordering values changes their ordinals wherever those are stored or compared.
     */
    BOTTOM_NAVIGATION, NAVIGATION_RAIL, PERMANENT_NAVIGATION_DRAWER
}
