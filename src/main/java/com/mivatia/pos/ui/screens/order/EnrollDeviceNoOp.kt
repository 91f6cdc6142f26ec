/*
 * Provides one shared action that does nothing when invoked.
 */
package com.mivatia.pos.ui.screens.order

/**
 * Fits any parameter expecting a () -> Unit callback.
 */
internal val enrollDeviceNoOp: () -> Unit = {}
