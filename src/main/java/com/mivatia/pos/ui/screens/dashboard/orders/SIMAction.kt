/*
 * Defines three fixed actions: APPROVE, REJECT and DELETE, as enum constants.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

enum class SIMAction {
    APPROVE, REJECT, DELETE
}
