/*
 * Keeps the contact-list heading as a composable lambda that a lazy list can use as item content.
 */
package com.mivatia.pos.ui.screens.approval.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsComponentDeviceDetail {
    /**
     * It is a var, so it can be reassigned.
     */
    @JvmField
    var lambda1: @Composable (LazyItemScope.() -> Unit) = { with(ComponentDeviceDetailLambda1) { invoke() } }
}
