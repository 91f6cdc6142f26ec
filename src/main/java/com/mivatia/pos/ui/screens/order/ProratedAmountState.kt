/*
 * Gives a float state starting at 0 that rememberSaveable restores after recreation.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
internal fun ProratedAmountState(): MutableFloatState = rememberSaveable { mutableFloatStateOf(0f) }
