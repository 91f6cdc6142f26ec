package com.mivatia.pos.ui.utils

/**
 * Type of content that should be displayed: a single pane or two panes side by side.
 */
enum class POSContentType {
    /**
     * Exhaustive when expressions over this type must cover both values.
     */
    SINGLE_PANE, DUAL_PANE
}
