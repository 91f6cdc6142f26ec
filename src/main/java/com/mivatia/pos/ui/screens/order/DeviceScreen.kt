/*
 * Declares a composable with an empty body that draws nothing.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.runtime.Composable

@Composable
fun DeviceScreen() {

}
